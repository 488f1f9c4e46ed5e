/*
 * Encrypts a string with DES in CBC mode. The key string serves both as the DES key bytes and,
 * through its MD5 hash, as the source of the IV. The result is the Base64 of the first 8 hash
 * bytes followed by the Base64 of the ciphertext. Any exception makes the method return null.
 */
package io.virtualapp.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEncryptor {

    public static String encryptDes(String key, String data){
        try {
            byte[] initialData=new byte[8];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            byte[] hash = digest.digest();
            for(int i =0;i<8;i++){
                initialData[i] = hash[i];
            }
            String base64=new String(Base64.encode(initialData, 10));
            // The IV is the ASCII bytes of the first 8 Base64 characters, not the raw hash bytes.
            String iv=base64.substring(0,8);
            IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes());
            // DESKeySpec takes the first 8 bytes of the key and throws if the key is shorter; that
            // leads to the null return.
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = skf.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey,zeroIv);
            byte[] encryptedData = cipher.doFinal(data.getBytes());
            // The prefix is the string the IV was cut from, so a decryptor can rebuild the IV from
            // the output alone.
            base64+= new String(Base64.encode(encryptedData, 10));
            return base64;
        } catch (Exception e) {

        }
        return null;
    }
}
