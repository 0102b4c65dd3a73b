package com.FensaVia;

import android.content.pm.PackageManager;

/**
 * Вспомогательный утилитный класс для проверки системных разрешений времени выполнения
 */
public abstract class PermissionUtil {

    /**
     * Проверка массива результатов. Возвращает true, только если массив не пуст
     * и все разрешения в нём предоставлены
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // Пустой массив результатов означает, что разрешения не предоставлены
        if (grantResults.length < 1) {
            return false;
        }
        // Если есть отказное разрешение, мы возвращаем false, иначе возвращаем true
        for (int result : grantResults) {
            // One non-granted entry fails the whole check, so {GRANTED, DENIED} gives false. A
            // null array throws when its length is read.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
