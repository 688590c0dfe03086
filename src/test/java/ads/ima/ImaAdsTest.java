package ads.ima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import app.player.config.PlayerConfig;
import app.player2.events.sources.EventDispatcher;
import app.player2.events.types.EventType;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.pub.api.configuration.ads.ima.ImaAdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.ima.ImaVmapAdvertisingConfig;
import java.util.List;
import media.core.ads.ima.api.settings.ImaAdsRequest;
import media.core.ads.ima.api.settings.VmapSettings;
import media.core.engine.api.model.ads.AdBreak;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** IMA ads: the configuration handed to the page and the controller's life with its host. */
@RunWith(RobolectricTestRunner.class)
public class ImaAdsTest {
    @Test
    public void convertsScheduleAndVmapConfigurations() {
        ImaSdkSettings settings = ImaSdkFactory.getInstance().createImaSdkSettings();
        settings.setLanguage("hi");
        settings.setMaxRedirects(3);
        List<AdBreak> schedule = List.of(new AdBreak("pre", List.of("https://ads.example/pre.xml")));
        PlayerConfig config = new PlayerConfig.PlayerConfigBuilder()
                .advertisingConfig(new ImaAdvertisingConfig(schedule, settings)).build();
        ImaAdsRequest request = (ImaAdsRequest) ImaConfigConverter.convert(config).ads;
        assertSame(schedule, request.getAdSchedule());
        assertEquals("hi", request.getAdRequestConfig().language);
        assertEquals(3, request.getAdRequestConfig().maxRedirects);

        PlayerConfig vmap = new PlayerConfig.PlayerConfigBuilder()
                .advertisingConfig(new ImaVmapAdvertisingConfig("https://ads.example/vmap.xml", null)).build();
        VmapSettings vmapSettings = (VmapSettings) ImaConfigConverter.convert(vmap).ads;
        assertEquals("https://ads.example/vmap.xml", vmapSettings.getVastTag());
        PlayerConfig none = new PlayerConfig.PlayerConfigBuilder().build();
        assertSame(none, ImaConfigConverter.convert(none));
    }

    @Test
    public void theControllerStopsListeningWhenItsHostIsDestroyed() {
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> lifecycle[0];
        lifecycle[0] = new LifecycleRegistry(owner);
        lifecycle[0].setCurrentState(Lifecycle.State.RESUMED);
        EventDispatcher dispatcher = new EventDispatcher();
        ImaAdController controller = new ImaAdController(owner, new Handler(Looper.getMainLooper()), dispatcher);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dispatcher.listeners(EventType.PLAYLIST_ITEM).contains(controller));
        lifecycle[0].handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        assertFalse(dispatcher.listeners(EventType.PLAYLIST_ITEM).contains(controller));
    }
}
