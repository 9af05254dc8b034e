/*
 * Looks up service items of maintenance orders, and saves an order while reserving stock for its
 * materials. When reservarEstoque is 1, salvarOrdemServico goes through the materials in order.
 * For each one it subtracts what the order's transfers already sent to the reserve centre, then
 * adds new transfers from stock balances held in other centres. It records the remainder, and can
 * add a purchase need for it. The new transfers and needs go into the order's own collections, so
 * they are saved with the order by the DAO's saveOrUpdate. Materials of the same grade see the
 * transfers made for earlier ones, because reservado reads the collection that reservar appends
 * to.
 */
package mentorcore.service.impl.manutencequipamentos;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemOrdemServico;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoNecMateriais;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;

import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Query;

/**
 * Service items of the maintenance orders, and the saving of an order with its materials: when the
 * order reserves stock, what the stock centres hold of each material is transferred to the
 * reserve stock centre, the rest stays as remaining quantity and, when the options ask for it,
 * becomes a purchase need of the order.
 */
public class ServiceItemOrdemServico extends CoreService {

    /**
     * The item "codItem" of the order of code "codOS".
     */
    public ItemOrdemServico findItemServicoCodOSItem(CoreRequestContext request) {
        // Matches on the order's code and the item's identifier. The first match is returned, or
        // null when there is none.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from ItemOrdemServico i"
                + " where i.ordemServico.codigo = :codOS and i.identificador = :codItem");
        q.setParameter("codOS", request.getAttribute("codOS"));
        q.setParameter("codItem", request.getAttribute("codItem"));
        q.setMaxResults(1);
        return (ItemOrdemServico) q.uniqueResult();
    }

    /**
     * The service items of the open orders that have no closing marked closed yet.
     */
    public List<ItemOrdemServico> findItensOsAbertos(CoreRequestContext request) {
        // Items with only unclosed FechamentoItemOS rows are still listed.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from ItemOrdemServico i where i.ordemServico.status = :aberto"
                + " and not exists (select f from FechamentoItemOS f where f.itemOrdemServico = i and f.fechado = :sim)"
                + " order by i.ordemServico.codigo, i.identificador");
        q.setShort("aberto", EnumConstStatusOrdemServico.ABERTO.getValue());
        q.setShort("sim", (short) 1);
        return q.list();
    }

    /**
     * Reads "ordemServico", "empresa", "centroEstoqueReserva", "gerarNecessidadeCompra", "usuario"
     * and "opcoesCompraSuprimentos" from the request.
     */
    public OrdemServico salvarOrdemServico(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        OrdemServico os = (OrdemServico) request.getAttribute("ordemServico");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        if (os.getEmpresa() == null) {
            os.setEmpresa(empresa);
        }
        if (os.getCodigo() == null) {
            // A new code is the highest code so far plus one, or 1 when there are no orders.
            os.setCodigo(proximoCodigo());
        }
        // The flag must be a Number; only the value 1 turns reservation on.
        if (isSim(os.getReservarEstoque())) {
            CentroEstoque reserva = centroEstoque(request.getAttribute("centroEstoqueReserva"));
            if (reserva == null) {
                throw new ExceptionService("Informe o Centro de Estoque de Reserva nas Opções de Manutenção de Equipamentos.");
            }
            boolean gerarNecessidade = isSim(request.getAttribute("gerarNecessidadeCompra"));
            for (OrdemServicoNecMateriais material : os.getOrdemServicoNecMateriais()) {
                // Example: a material of 10 with 4 already in the reserve centre leaves 6. If
                // reservar moves 5, then 1 remains.
                double falta = valor(material.getQuantidade()) - reservado(os, material.getGradeCor(), reserva);
                if (falta > 0) {
                    falta -= reservar(os, material.getGradeCor(), falta, reserva);
                }
                // A negative remainder, when more is reserved than needed, is stored as 0.
                material.setQuantidadeRemanc(falta > 0 ? falta : 0.0);
                // At most one need is created per grade. A need that already exists is not changed
                // to the new remainder.
                if (gerarNecessidade && falta > 0 && !temNecessidade(os, material.getGradeCor())) {
                    os.getNecessidadeCompra().add(novaNecessidade(os, material.getGradeCor(), falta,
                            (Usuario) request.getAttribute("usuario"),
                            (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompraSuprimentos")));
                }
            }
        }
        return (OrdemServico) CoreDAOFactory.getInstance().getDAOOrdemServicoCore().saveOrUpdate(os);
    }

    private Long proximoCodigo() {
        Long max = (Long) CoreBdUtil.getInstance().getSession().createQuery("select max(o.codigo) from OrdemServico o").uniqueResult();
        return max == null ? 1L : max + 1;
    }

    /**
     * What the order's transfers already moved of the grade to the reserve centre.
     */
    private double reservado(OrdemServico os, GradeCor gradeCor, CentroEstoque reserva) {
        // Adds up grade-level quantities sent to the reserve centre by any of the order's
        // transfers, whatever their origin.
        double total = 0;
        for (TransferenciaCentroEstoque t : os.getTransferenciaCentroEstoques()) {
            for (ItemTransfCentroEstoque i : t.getItemTransfCentroEstoque()) {
                for (GradeItemTransfCentroEstoque g : i.getGradeItemTransCentroEst()) {
                    if (gradeCor.equals(g.getGradeCor()) && reserva.equals(g.getDestino())) {
                        total += valor(g.getQuantidade());
                    }
                }
            }
        }
        return total;
    }

    /**
     * Transfers up to the quantity from the centres that hold the grade (the reserve centre
     * excepted) to the reserve centre; returns what was transferred.
     */
    private double reservar(OrdemServico os, GradeCor gradeCor, double quantidade, CentroEstoque reserva) throws ExceptionService {
        Date hoje = new Date();
        // Gets today's quantity-only balances per stock centre, for the grade and the order's
        // company, restricted to quantities above zero.
        List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(null, null, gradeCor, gradeCor,
                hoje, null, null, null, os.getEmpresa(), os.getEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                null, null, null);
        double transferido = 0;
        for (SaldoEstoqueGeral saldo : saldos) {
            double restante = quantidade - transferido;
            // Stops once the requested quantity has been covered.
            if (restante <= 0) {
                break;
            }
            // Balances with no centre, and the reserve centre's own balance, cannot be a transfer
            // source.
            if (saldo.getCentroEstoque() == null || reserva.equals(saldo.getCentroEstoque())) {
                continue;
            }
            // One transfer per source centre. Example: asking for 6 with centre A holding 4 and B
            // holding 5 moves 4 from A and 2 from B, and returns 6.
            double qtd = Math.min(restante, valor(saldo.getQuantidade()));
            os.getTransferenciaCentroEstoques().add(transferencia(os, gradeCor, saldo.getCentroEstoque(), reserva, qtd, hoje));
            transferido += qtd;
        }
        return transferido;
    }

    /**
     * Builds a transfer holding one item with one grade line. Each level is linked to its parent
     * and repeats the same origin, destination and quantity.
     */
    private TransferenciaCentroEstoque transferencia(OrdemServico os, GradeCor gradeCor, CentroEstoque origem, CentroEstoque destino,
            double quantidade, Date data) {
        TransferenciaCentroEstoque t = new TransferenciaCentroEstoque();
        t.setDataCadastro(data);
        t.setDataTransferencia(data);
        t.setEmpresa(os.getEmpresa());
        t.setOrigem(origem);
        t.setDestino(destino);
        ItemTransfCentroEstoque item = new ItemTransfCentroEstoque();
        item.setTransfCentroEstoque(t);
        item.setProduto(gradeCor.getProdutoGrade().getProduto());
        item.setOrigem(origem);
        item.setDestino(destino);
        item.setQuantidadeTotal(quantidade);
        GradeItemTransfCentroEstoque grade = new GradeItemTransfCentroEstoque();
        grade.setItemTransfCentroEst(item);
        grade.setGradeCor(gradeCor);
        grade.setEmpresa(os.getEmpresa());
        grade.setOrigem(origem);
        grade.setDestino(destino);
        grade.setDataTransferencia(data);
        grade.setQuantidade(quantidade);
        item.getGradeItemTransCentroEst().add(grade);
        t.getItemTransfCentroEstoque().add(item);
        return t;
    }

    private boolean temNecessidade(OrdemServico os, GradeCor gradeCor) {
        return os.getNecessidadeCompra().stream().anyMatch(n -> gradeCor.equals(n.getGradeCor()));
    }

    private NecessidadeCompra novaNecessidade(OrdemServico os, GradeCor gradeCor, double quantidade, Usuario usuario,
            OpcoesCompraSuprimentos opcoes) {
        NecessidadeCompra n = new NecessidadeCompra();
        n.setDataCadastro(new Date());
        // The need falls on the order's scheduled date, or on now when the order has none.
        n.setDataNecessidade(os.getDataProgramada() != null ? os.getDataProgramada() : new Date());
        n.setEmpresa(os.getEmpresa());
        n.setGradeCor(gradeCor);
        n.setQuantidadeNecessidade(quantidade);
        n.setQuantidadeAdicional(0.0);
        n.setTipoNecessidade((short) 0);
        n.setDesativarNecessidade((short) 0);
        n.setCentroCusto(os.getCentroCusto());
        n.setAtivo(os.getEquipamento());
        n.setUsuarioSolicitante(usuario);
        n.setDescricao("Ordem de Serviço " + os.getCodigo());
        // Without purchase options, the need's situation is left unset.
        if (opcoes != null) {
            n.setSituacaoNecessidadeCompra(opcoes.getSituacaoNecessidadeCadastro());
        }
        return n;
    }

    /**
     * The reserve centre of the options, given as the centre or as its identifier.
     */
    private CentroEstoque centroEstoque(Object reserva) throws ExceptionDatabase {
        // A null value is passed through, which leads to the exception in salvarOrdemServico.
        if (reserva == null || reserva instanceof CentroEstoque) {
            return (CentroEstoque) reserva;
        }
        // Any other value is read as a trimmed number. Text that is not numeric throws
        // NumberFormatException.
        return (CentroEstoque) CoreDAOFactory.getInstance().getDAOCentroEstoque().findByPrimaryKey(Long.valueOf(reserva.toString().trim()));
    }

    private static boolean isSim(Object flag) {
        return flag != null && ((Number) flag).intValue() == 1;
    }

    private static double valor(Double d) {
        return d == null ? 0.0 : d;
    }
}
