package com.touchcomp.basementorclientwebservices.nfse.impl.downloadxml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Downloads the PDF of an NFS-e from the address the city's service returned for it. */
public class UtilDownloadNFSe {

    /** The PDF saved in the temporary folder as nfse_NUMBER.pdf. */
    public File downloadPDFNFSe(Long numeroNFSe, String url) throws IOException {
        File f = new File(System.getProperty("java.io.tmpdir"), "nfse_" + numeroNFSe + ".pdf");
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(30000);
            c.setReadTimeout(60000);
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Download da NFS-e recusado: HTTP " + c.getResponseCode());
            }
            try (InputStream in = c.getInputStream()) {
                Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return f;
        } finally {
            c.disconnect();
        }
    }
}
