package com.belranix.studyhometeacher;

import static org.junit.Assert.assertEquals;

import com.belranix.studyhometeacher.activity.LoginActivity;
import com.belranix.studyhometeacher.activity.MainActivity;

import org.junit.Test;

public class LaunchTest extends AppTest {

    @Test
    public void j1NoTokenOpensLogin() {
        MainActivity main = launch(MainActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted(LoginActivity.class).getComponent().getClassName());
        launch(LoginActivity.class);
    }
}
