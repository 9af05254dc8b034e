/*
 * Loads a PKCS#12 certificate from the configuration's bytes, writes it back to a temporary file
 * and points the JVM-wide javax.net.ssl key-store properties at that file. The properties are
 * global, so the certificate configured last applies to every later TLS connection in the process
 * that relies on the defaults.
 */
package com.touchcomp.basementorclientwebservices.certificado;

import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * Puts the company's digital certificate (A1, a PKCS#12 file with its password) in force as the
 * key store of the TLS connections the web-service clients open.
 */
public final class CertificadoConfClienteWebservice {

    private CertificadoConfClienteWebservice() {
    }

    public static void configure(ConfiguracaoCertificado configuracao) throws ExceptionCertificado {
        if (configuracao == null || configuracao.getArquivoPFX() == null) {
            throw new ExceptionCertificado("Configuracao de certificado digital nao informada.");
        }
        try {
            // A null password becomes an empty char array, so the key store is opened and stored
            // with an empty password.
            char[] senha = configuracao.getSenha() == null ? new char[0] : configuracao.getSenha().toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            // Loading first means a wrong password or damaged file fails here, before any property
            // is changed. The IOException or GeneralSecurityException is turned into
            // ExceptionCertificado.
            ks.load(new ByteArrayInputStream(configuracao.getArquivoPFX()), senha);
            File arquivo = File.createTempFile("certificado", ".pfx");
            // deleteOnExit removes the file when the JVM ends normally.
            arquivo.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(arquivo)) {
                ks.store(out, senha);
            }
            System.setProperty("javax.net.ssl.keyStore", arquivo.getAbsolutePath());
            System.setProperty("javax.net.ssl.keyStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.keyStorePassword", new String(senha));
        } catch (IOException | GeneralSecurityException e) {
            throw new ExceptionCertificado("Erro ao carregar o certificado digital: " + e.getMessage());
        }
    }
}
