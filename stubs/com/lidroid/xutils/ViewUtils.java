// Stand-in for xUtils 2's ViewUtils: fills @ViewInject fields and hooks @OnTouch methods of an activity by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnTouch;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewUtils {

	public static void inject(final Activity activity) {
		for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject != null) {
					field.setAccessible(true);
					try {
						field.set(activity, activity.findViewById(inject.value()));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
			for (final Method method : c.getDeclaredMethods()) {
				OnTouch onTouch = method.getAnnotation(OnTouch.class);
				if (onTouch == null) {
					continue;
				}
				method.setAccessible(true);
				for (int id : onTouch.value()) {
					View view = activity.findViewById(id);
					if (view != null) {
						view.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								try {
									return (Boolean) method.invoke(activity, v, event);
								} catch (Exception e) {
									throw new IllegalStateException(e);
								}
							}
						});
					}
				}
			}
		}
	}
}
