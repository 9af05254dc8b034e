/*
 * Turns a sale order into a new service order inside one inTransaction call. The new order takes
 * the code after the company's highest one, and its requester and description come from the sale.
 * It gets one material need per grade line of every item. It is saved and then linked to the sale
 * through the sale's maintenance data, which is created when the sale has none.
 */
package com.touchcomp.basementorservice.service.impl.ordemservico;

import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ManutencaoDadosCte;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoNecMateriais;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.Date;
import org.springframework.stereotype.Component;

/**
 * Service order of a maintenance sale: a new open order of the company (next code), asked by the
 * client, describing the sale, needing the materials of the order's item grades; the order keeps
 * it in its maintenance data.
 */
@Component
public class SCompCriacaoOSPedido extends ServiceGenericEntityImpl<Pedido> {

    /**
     * Status written on every order this class creates.
     */
    private static final short STATUS_ABERTA = 0;

    public SCompCriacaoOSPedido() {
        super(Pedido.class);
    }

    public Pedido criarSalvarOS(Pedido pedido, Usuario usuario) {
        return inTransaction(s -> {
            OrdemServico os = new OrdemServico();
            // Codes are counted per company: with no order yet, max is null and the code starts at
            // 1; an existing top code of 41 gives 42.
            Long ultimo = (Long) s.createQuery("select max(o.codigo) from OrdemServico o where o.empresa = :empresa")
                    .setParameter("empresa", pedido.getEmpresa()).uniqueResult();
            os.setCodigo(ultimo == null ? 1L : ultimo + 1);
            os.setEmpresa(pedido.getEmpresa());
            os.setDataCadastro(new Date());
            os.setDataEmissao(new Date());
            os.setStatus(STATUS_ABERTA);
            // The requester stays null when the sale has no billing unit or that unit has no
            // client.
            os.setSolicitante(pedido.getUnidadeFatCliente() == null || pedido.getUnidadeFatCliente().getCliente() == null ? null
                    : pedido.getUnidadeFatCliente().getCliente().getPessoa());
            // Sale 15 with the remark "urgent" gives "Pedido 15 - urgent"; without a remark the
            // text is just "Pedido 15".
            os.setDescricaoServico("Pedido " + pedido.getIdentificador() + (pedido.getObservacao() == null ? "" : " - " + pedido.getObservacao()));
            for (ItemPedido item : pedido.getItemPedido()) {
                for (GradeItemPedido g : item.getGradeItemPedido()) {
                    // Each grade line becomes its own need with its colour grid and quantity, so
                    // two items with three grades each yield six needs.
                    OrdemServicoNecMateriais nec = new OrdemServicoNecMateriais();
                    nec.setOrdemServico(os);
                    nec.setGradeCor(g.getGradeCor());
                    nec.setQuantidade(g.getQuantidade());
                    os.getOrdemServicoNecMateriais().add(nec);
                }
            }
            // The order is saved before the maintenance data points at it, and the sale is saved
            // last with that data attached.
            s.save(os);
            ManutencaoDadosCte dados = pedido.getDadosManutencao() != null ? pedido.getDadosManutencao() : new ManutencaoDadosCte();
            dados.setOrdemServico(os);
            s.saveOrUpdate(dados);
            pedido.setDadosManutencao(dados);
            s.saveOrUpdate(pedido);
            return pedido;
        });
    }
}
