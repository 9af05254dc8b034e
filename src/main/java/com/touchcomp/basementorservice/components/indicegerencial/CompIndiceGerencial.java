package com.touchcomp.basementorservice.components.indicegerencial;

import java.util.regex.Pattern;
import org.springframework.stereotype.Component;

/**
 * The references a line of a managerial index writes in its formula: another line (L{3}), the
 * value of a line accumulated in the year (LA{3}), a managerial account with or without a cost
 * centre (PC{3.01} or PC{3.01;CC01}), the opening or closing balance of a cash account (CVI{7},
 * CVF{7}); variables are written var_name.
 */
@Component
public class CompIndiceGerencial {

    public static final Pattern LINHA = Pattern.compile("(?<!\\w)L\\{(\\d+)\\}");
    public static final Pattern LINHA_ACUMULADA = Pattern.compile("LA\\{(\\d+)\\}");
    public static final Pattern PLANO_CONTA = Pattern.compile("PC\\{([^};]+)(?:;([^}]*))?\\}");
    public static final Pattern VALOR_INICIAL_CONTA_VALORES = Pattern.compile("CVI\\{(\\d+)\\}");
    public static final Pattern VALOR_FINAL_CONTA_VALORES = Pattern.compile("CVF\\{(\\d+)\\}");

    public String getFormatLinha(Integer linha) {
        return "L{" + linha + "}";
    }

    public String getFormatValorLinhaAcumulada(Integer linha) {
        return "LA{" + linha + "}";
    }

    public String getFormatPlanoConta(String codigo) {
        return "PC{" + codigo + "}";
    }

    public String getFormatPlanoConta(String codigo, String centroCusto) {
        return "PC{" + codigo + ";" + centroCusto + "}";
    }

    public String getFormatValorInicialContaValores(Long idContaValores) {
        return "CVI{" + idContaValores + "}";
    }

    public String getFormatValorFinalContaValores(Long idContaValores) {
        return "CVF{" + idContaValores + "}";
    }
}
