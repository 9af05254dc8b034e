package com.touchcomp.basementorservice.components.borderocobranca;

import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.Titulo;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Collection bordereaux: the titles handed to a collection wallet. */
public class CompBorderoTitulos {

    /** A bordereau moving the titles from the origin wallet to the destination one, dated today. */
    public BorderoTitulos criarBordero(CarteiraCobranca origem, CarteiraCobranca destino, Empresa empresa, List<Titulo> titulos) {
        BorderoTitulos b = new BorderoTitulos();
        b.setCarteiraOrigem(origem);
        b.setCarteiraCobranca(destino);
        b.setEmpresa(empresa);
        b.setDataBordero(new Date());
        b.setDataCadastro(new Date());
        List<ItemBorderoCobranca> itens = new ArrayList<>();
        for (Titulo t : titulos) {
            ItemBorderoCobranca i = new ItemBorderoCobranca();
            i.setTitulo(t);
            i.setBorderoCobranca(b);
            itens.add(i);
        }
        b.setItemBorderoCobranca(itens);
        return b;
    }
}
