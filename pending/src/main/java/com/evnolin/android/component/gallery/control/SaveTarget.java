package com.evnolin.android.component.gallery.control;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.e.a.o;
import com.bumptech.glide.e.b.f_2;

import java.io.File;

class SaveTarget extends o<File> {
    final DefaultControlPanel panel;
    final String fileName;

    SaveTarget(DefaultControlPanel panel, String fileName) {
        this.panel = panel;
        this.fileName = fileName;
    }

    @Override
    public void a(@NonNull File resource, @Nullable f_2<? super File> transition) {
        this.panel.saveImage(resource, this.fileName);
    }
}
