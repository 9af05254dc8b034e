/*
 * Builds the RPS for an order without saving it. It finds the RPS taker unit registered for the
 * person of the order's client, writes a description of the order's items, and fills a new RPS
 * with the order's company, value and dates.
 */
package com.touchcomp.basementorservice.service.impl.rps.geracao;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Component;

/**
 * RPS (service invoice receipts) of an order: one RPS for the order's value, taken by the service
 * taker of the order's client, describing its items; the model, series and number are given when
 * the lot is made.
 */
@Component
public class SCompCriacaoRps extends ServiceGenericEntityImpl<Rps> {

    public SCompCriacaoRps() {
        super(Rps.class);
    }

    public List<Rps> buildRps(Pedido pedido) throws ExceptionInvalidData {
        // An order with no billing unit or no client is refused before any query runs.
        if (pedido.getUnidadeFatCliente() == null || pedido.getUnidadeFatCliente().getCliente() == null) {
            throw new ExceptionInvalidData("Pedido " + pedido + " sem cliente.", new Object[0]);
        }
        // If the same person has several taker units, the one with the lowest identifier is used.
        UnidadeFatTomPrestRPS unidade = first("from UnidadeFatTomPrestRPS u where u.tomadorPrestadorRPS.pessoa = :pessoa order by u.identificador",
                "pessoa", pedido.getUnidadeFatCliente().getCliente().getPessoa());
        if (unidade == null) {
            throw new ExceptionInvalidData("O cliente do pedido " + pedido + " nao esta cadastrado como tomador de servicos (RPS).", new Object[0]);
        }
        // For order 15 the text starts with Pedido 15, followed by one line per item: the
        // product's text, a dash and the total quantity.
        StringBuilder discriminacao = new StringBuilder("Pedido " + pedido.getIdentificador());
        for (ItemPedido item : pedido.getItemPedido()) {
            discriminacao.append("\n").append(item.getProduto()).append(" - ").append(item.getQuantidadeTotal());
        }
        Rps rps = new Rps();
        rps.setEmpresa(pedido.getEmpresa());
        // The issue date is the moment the RPS is built, and the service execution date is the
        // order's issue date.
        rps.setDataEmissao(new Date());
        rps.setDataExecucaoServico(pedido.getDataEmissao());
        rps.setUnidadeTomPrestRPS(unidade);
        rps.setValorServico(pedido.getValorTotal());
        rps.setDiscriminacao(discriminacao.toString());
        // The list always holds exactly one RPS.
        List<Rps> ret = new ArrayList<>();
        ret.add(rps);
        return ret;
    }
}
