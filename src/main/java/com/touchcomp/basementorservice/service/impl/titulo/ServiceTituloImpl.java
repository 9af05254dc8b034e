/*
 * Spring service bound to Titulo. It also offers a query that returns a title's BaixaTitulo
 * records rather than titles.
 */
package com.touchcomp.basementorservice.service.impl.titulo;

import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceTituloImpl extends ServiceGenericEntityImpl<Titulo> {

    public ServiceTituloImpl() {
        super(Titulo.class);
    }

    /** Settlements of the title, oldest first. */
    public List findBaixasPorTitulo(Titulo titulo) {
        // Queries BaixaTitulo instead of Titulo, matching on the title reference and sorting by
        // the dataLiquidacao of each settlement's grupoDeBaixa. The returned List is raw-typed.
        return list("from BaixaTitulo b where b.titulo = :titulo order by b.grupoDeBaixa.dataLiquidacao", "titulo", titulo);
    }
}
