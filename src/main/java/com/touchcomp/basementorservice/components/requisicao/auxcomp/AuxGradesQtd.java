package com.touchcomp.basementorservice.components.requisicao.auxcomp;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import java.util.LinkedHashMap;
import java.util.Map;

/** What a production run could not take from stock, and the lots it chose, to tell the user. */
public class AuxGradesQtd {

    private final Map<GradeCor, Double> faltantes = new LinkedHashMap<>();
    private final StringBuilder mensagem = new StringBuilder();

    public void addFaltante(GradeCor grade, double quantidade) {
        faltantes.merge(grade, quantidade, Double::sum);
    }

    public void addMensagem(String texto) {
        mensagem.append(texto).append("\n");
    }

    /** Lots chosen for the materials, one per line. */
    public String getMensagem() {
        return mensagem.toString();
    }

    /** Fails listing each material whose stock did not cover the quantity required. */
    public void analisarQtdFaltantes() throws ExceptionInvalidData {
        if (faltantes.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder("Saldo insuficiente em estoque:\n");
        for (Map.Entry<GradeCor, Double> e : faltantes.entrySet()) {
            sb.append(e.getKey().getProdutoGrade().getProduto().getNome()).append(" - faltam ").append(e.getValue()).append("\n");
        }
        throw new ExceptionInvalidData(sb.toString(), new Object[0]);
    }
}
