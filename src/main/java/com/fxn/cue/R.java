package com.fxn.cue;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int primary = 0x7f0700aa;
    }

    public static final class id {
        private id() {
        }

        public static final int custom_text = 0x7f080042;
    }

    public static final class layout {
        private layout() {
        }

        public static final int content_custom_toast = 0x7f0a0025;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f0c001d;
    }
}
