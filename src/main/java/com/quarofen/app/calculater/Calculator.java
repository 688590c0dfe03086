package com.quarofen.app.calculater;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * The calculator of the class player's tools: digits, the four operations, equals and clear,
 * worked left to right as the keys are pressed.
 */
public class Calculator extends AppCompatActivity {

    private TextView display;
    private BigDecimal total;
    private String pending;
    private boolean fresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        display = new TextView(this);
        display.setTextSize(32);
        display.setGravity(Gravity.END);
        display.setText("0");
        root.addView(display);
        GridLayout keys = new GridLayout(this);
        keys.setColumnCount(4);
        for (String key : new String[]{"7", "8", "9", "/", "4", "5", "6", "*", "1", "2", "3", "-", "C", "0", "=", "+"}) {
            Button b = new Button(this);
            b.setText(key);
            b.setOnClickListener(v -> press(key));
            keys.addView(b);
        }
        root.addView(keys);
        setContentView(root);
    }

    private void press(String key) {
        if (Character.isDigit(key.charAt(0))) {
            display.setText(fresh || display.getText().toString().equals("0") ? key : display.getText() + key);
            fresh = false;
        } else if (key.equals("C")) {
            total = null;
            pending = null;
            fresh = true;
            display.setText("0");
        } else {
            if (!fresh || total == null) {
                apply(new BigDecimal(display.getText().toString()));
            }
            pending = key.equals("=") ? null : key;
            fresh = true;
            display.setText(total.stripTrailingZeros().toPlainString());
        }
    }

    private void apply(BigDecimal value) {
        if (total == null || pending == null) {
            total = value;
        } else if (pending.equals("+")) {
            total = total.add(value);
        } else if (pending.equals("-")) {
            total = total.subtract(value);
        } else if (pending.equals("*")) {
            total = total.multiply(value);
        } else if (value.signum() != 0) {
            total = total.divide(value, MathContext.DECIMAL64);
        }
    }
}
