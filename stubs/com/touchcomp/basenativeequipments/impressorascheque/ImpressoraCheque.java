/*
 * Stand-in for the cheque printer drivers (Bematech, Elgin), which are native device libraries
 * not available here. Instead of driving the device, a printer writes each cheque as a text
 * record (model, port, bank, value, payee, city, date) to impressora-cheque.txt in the temporary
 * folder, so the printing flow runs and its output can be checked.
 */
package com.touchcomp.basenativeequipments.impressorascheque;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;

import mentorcore.exceptions.ExceptionService;

public class ImpressoraCheque {

    private final String modelo;

    ImpressoraCheque(String modelo) {
        this.modelo = modelo;
    }

    public void imprimirCheque(String porta, Cheque cheque) throws ExceptionService {
        File f = new File(System.getProperty("java.io.tmpdir"), "impressora-cheque.txt");
        String data = cheque.getData() == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(cheque.getData());
        try (Writer w = new FileWriter(f, true)) {
            w.write(modelo + ";" + porta + ";" + cheque.getNrBanco() + ";" + cheque.getValor() + ";"
                    + cheque.getFavorecido() + ";" + cheque.getCidade() + ";" + data + System.lineSeparator());
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao imprimir o cheque na porta " + porta + ": " + ex.getMessage(), ex);
        }
    }
}
