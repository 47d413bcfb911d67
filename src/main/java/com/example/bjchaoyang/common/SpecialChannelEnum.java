package com.example.bjchaoyang.common;

/**
 * Channels the app treats specially, by their code.
 */
public enum SpecialChannelEnum {
    SP("sp");

    private final String code;

    SpecialChannelEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
