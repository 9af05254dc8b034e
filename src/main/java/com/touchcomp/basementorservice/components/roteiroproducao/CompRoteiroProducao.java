package com.touchcomp.basementorservice.components.roteiroproducao;

import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.springframework.stereotype.Component;

/** Phases of a production route. */
@Component
public class CompRoteiroProducao {

    /** Active phases of the route, in their order number. */
    public static List<FaseProdutiva> getFasesAtivas(RoteiroProducao roteiro) {
        List<FaseProdutiva> ret = new ArrayList<>();
        if (roteiro == null) {
            return ret;
        }
        for (Object o : roteiro.getFasesProdutivas()) {
            FaseProdutiva f = (FaseProdutiva) o;
            if (f.getAtivo() != null && f.getAtivo() == 1) {
                ret.add(f);
            }
        }
        ret.sort(Comparator.comparing(f -> f.getNumeroOrdem() == null ? Short.MAX_VALUE : f.getNumeroOrdem()));
        return ret;
    }

    /** The first active phase of the route, or null. */
    public static FaseProdutiva getFirstAtiva(RoteiroProducao roteiro) {
        List<FaseProdutiva> fases = getFasesAtivas(roteiro);
        return fases.isEmpty() ? null : fases.get(0);
    }
}
