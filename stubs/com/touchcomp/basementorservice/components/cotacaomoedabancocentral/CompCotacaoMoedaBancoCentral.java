/*
 * Stand-in for the Banco Central's currency-quote (PTAX) web service, which the program cannot
 * reach: it answers the day's quote of a currency with the last quote recorded for it up to today,
 * as the service repeats the last business day's rate on days without a new one.
 */
package com.touchcomp.basementorservice.components.cotacaomoedabancocentral;

import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.Moeda;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import org.springframework.stereotype.Component;

@Component
public class CompCotacaoMoedaBancoCentral {

    /** A new (unsaved) quote of the currency for today. */
    public CotacaoMoeda consultarCotacao(Moeda moeda) throws ExceptionService {
        Date hoje = new Date();
        List<CotacaoMoeda> ultimas = CoreBdUtil.getInstance().getSession()
                .createQuery("from CotacaoMoeda c where c.moeda = :moeda and c.dataCotacao <= :hoje order by c.dataCotacao desc", CotacaoMoeda.class)
                .setParameter("moeda", moeda).setParameter("hoje", hoje).setMaxResults(1).list();
        if (ultimas.isEmpty() || ultimas.get(0).getValor() == null) {
            throw new ExceptionService("Nenhuma cotacao publicada para a moeda " + moeda + ".");
        }
        CotacaoMoeda cot = new CotacaoMoeda();
        cot.setMoeda(moeda);
        cot.setDataCotacao(hoje);
        cot.setDataCadastro(hoje);
        cot.setValor(ultimas.get(0).getValor());
        return cot;
    }
}
