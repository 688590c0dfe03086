package app.settings.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SettingsProtosTest {
    @Test
    public void messagesSurviveTheWireWithTheirNestedMessages() throws Exception {
        ValueSeries series = ValueSeries.newBuilder()
                .addValues(Value.getDefaultInstance()).addValues(Value.newBuilder()).setBefore(true).build();
        ValueSeries back = ValueSeries.parseFrom(series.toByteArray());
        assertEquals(2, back.getValuesCount());
        assertTrue(back.getBefore());

        DocumentSelector selector = DocumentSelector.newBuilder().setName("courses/12")
                .setCurrentDocument(DocumentCondition.newBuilder()).build();
        DocumentSelector selectorBack = DocumentSelector.parseFrom(selector.toByteArray());
        assertEquals("courses/12", selectorBack.getName());
        assertTrue(selectorBack.hasCurrentDocument());

        DatabaseSettings settings = DatabaseSettings.parseFrom(DatabaseSettings.newBuilder().setDatabase("main").build().toByteArray());
        assertEquals("main", settings.getDatabase());
        assertFalse(settings.hasOptions());
        settings = DatabaseSettings.parseFrom(settings.toBuilder().setOptions(Options.newBuilder()).build().toByteArray());
        assertTrue(settings.hasOptions());
    }
}
