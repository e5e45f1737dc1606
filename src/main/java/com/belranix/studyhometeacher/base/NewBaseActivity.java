package com.belranix.studyhometeacher.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.utils.GlideUtils;
import com.belranix.studyhometeacher.view.InsureBar;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Base of the newer screens. onCreate shows the layout from initLoadResId under the title bar
 * insureBar (hidden until initBar is called), binds the ButterKnife fields, then runs initDate,
 * initView and prepareData in that order: initDate reads the intent extras that initView shows,
 * and prepareData loads from the server. A screen with onEvent handlers is registered on EventBus
 * until onDestroy.
 */
public abstract class NewBaseActivity extends AppCompatActivity {

    protected InsureBar insureBar;
    protected GlideUtils imageLoaderUtils;
    private View bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        imageLoaderUtils = new GlideUtils(this);
        // The screen's layout is added before the bar, so an id that both contain is found in the
        // screen's layout; the bar only lies above it on screen.
        RelativeLayout root = new RelativeLayout(this);
        View content = getLayoutInflater().inflate(initLoadResId(), root, false);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
        contentParams.addRule(RelativeLayout.BELOW, R.id.bar_lay);
        root.addView(content, contentParams);
        bar = getLayoutInflater().inflate(R.layout.new_base_bar, root, false);
        bar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams barParams = (RelativeLayout.LayoutParams) bar.getLayoutParams();
        barParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        root.addView(bar, barParams);
        insureBar = new InsureBar(bar);
        setContentView(root);
        ButterKnife.bind(this);
        initContent();
        if (hasEventHandler(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs the screen's hooks once its views are bound.
     */
    protected void initContent() {
        initDate();
        initView();
        prepareData();
    }

    public abstract int initLoadResId();

    protected abstract void initView();

    protected void initDate() {
    }

    protected void prepareData() {
    }

    /**
     * Shows the title bar; its back button closes the screen until a screen sets its own listener.
     */
    protected void initBar() {
        bar.setVisibility(View.VISIBLE);
        insureBar.getBack().setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
    }

    /**
     * Whether EventBus 2 would find a handler on the subscriber: a public one-argument method named
     * onEvent..., declared in the subscriber's own classes (EventBus skips java, javax and android
     * classes, and throws on register when it finds none).
     */
    public static boolean hasEventHandler(Object subscriber) {
        for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                int modifiers = method.getModifiers();
                if (method.getName().startsWith("onEvent") && Modifier.isPublic(modifiers)
                        && !Modifier.isStatic(modifiers) && method.getParameterTypes().length == 1) {
                    return true;
                }
            }
        }
        return false;
    }
}
