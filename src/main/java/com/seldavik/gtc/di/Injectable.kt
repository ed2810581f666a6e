package com.seldavik.gtc.di

/** Marks a fragment that BaseApplication injects when it attaches (AndroidSupportInjection). */
interface Injectable
