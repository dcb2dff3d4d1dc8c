package com.app.tpdd.utils;

public class Constants {
}
