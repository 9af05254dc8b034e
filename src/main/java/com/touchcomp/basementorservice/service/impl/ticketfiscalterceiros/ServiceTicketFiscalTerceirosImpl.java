/*
 * Handles TicketFiscalTerceiros records through HQL helpers inherited from
 * ServiceGenericEntityImpl. Searches filter by company together with ticket id, invoice key, or
 * supplier unit and grade. Export writes a period's tickets into a JDOM tree with five text fields
 * per ticket. The file import reads the same element names back with the same date pattern, so the
 * two must change together. Both imports, from a file or from the scale's Grid Net service, skip
 * numbers the company already has, checked by existe, and save the new tickets in one call at the
 * end.
 */
package com.touchcomp.basementorservice.service.impl.ticketfiscalterceiros;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.OpcoesTicketFiscal;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorclientwebservices.gridnet.GridNetBalancaStub;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.springframework.stereotype.Service;

/** Entry tickets of the truck scale: searches, the XML exchange between companies and the Grid Net import. */
@Service
public class ServiceTicketFiscalTerceirosImpl extends ServiceGenericEntityImpl<TicketFiscalTerceiros> {

    /**
     * Shared by export and file import; changing it on one side only would make dates written by
     * one unreadable to the other.
     */
    private static final String PATTERN_DATA = "dd/MM/yyyy";

    public ServiceTicketFiscalTerceirosImpl() {
        super(TicketFiscalTerceiros.class);
    }

    /**
     * Matches the ticket's own identifier within the company, so the id of another company's
     * ticket yields null.
     */
    public TicketFiscalTerceiros pesquisarTicketFiscalEntradaEmpresaIdTicketEntrada(Empresa empresa, Long idTicketEntrada) {
        return first("from TicketFiscalTerceiros t where t.empresa = :empresa and t.identificador = :id", "empresa", empresa, "id", idTicketEntrada);
    }

    /** The ticket of the invoice key, still without an invoice. */
    public TicketFiscalTerceiros pesquisarTicketFiscalEntradaEmpresaChaveNFEntrada(Empresa empresa, String chaveNFE) {
        return first("from TicketFiscalTerceiros t where t.empresa = :empresa and t.chaveNotaFiscalEntrada = :chave and t.notaTerceiros is null",
                "empresa", empresa, "chave", chaveNFE);
    }

    /**
     * Tickets of the supplier unit and grade from the purchase date on, already tied to their
     * invoice and not yet used by any purchase control.
     */
    public List<TicketFiscalTerceiros> pesquisarTicketFiscalEntradaEmpresaUnidadeFatFornecedorGradeCorDataCompraFechadoSemControleCompraTicket(
            Empresa empresa, UnidadeFatFornecedor unidade, GradeCor gradeCor, Date dataCompra) {
        // The not-exists subquery excludes any ticket already referenced by a
        // ControleCompraTicketTic. The date bound is inclusive, and results come oldest first,
        // then by number.
        return list("from TicketFiscalTerceiros t where t.empresa = :empresa and t.unidadeFatFornecedor = :unidade and t.gradeCor = :gradeCor"
                + " and t.dataTicket >= :data and t.notaTerceiros is not null"
                + " and not exists (select c from ControleCompraTicketTic c where c.ticketFiscalTerceiros = t) order by t.dataTicket, t.numero",
                "empresa", empresa, "unidade", unidade, "gradeCor", gradeCor, "data", dataCompra);
    }

    /** The company's tickets of the period as XML, or null when there are none. */
    public Element exportarTicketFiscalEntrada(Empresa empresa, Date dataInicial, Date dataFinal) {
        // between includes both dates; an empty period returns null rather than an empty element.
        List<TicketFiscalTerceiros> tickets = list("from TicketFiscalTerceiros t where t.empresa = :empresa and t.dataTicket between :ini and :fim"
                + " order by t.dataTicket, t.numero", "empresa", empresa, "ini", dataInicial, "fim", dataFinal);
        if (tickets.isEmpty()) {
            return null;
        }
        // These element names are the ones importarTicketFiscalEntrada reads, so renaming one here
        // breaks the round trip.
        Element root = new Element("ticketsFiscaisEntrada");
        for (TicketFiscalTerceiros t : tickets) {
            Element e = new Element("ticket");
            add(e, "numero", t.getNumero());
            // A missing date is written as empty text by add, and the import turns empty text back
            // into null.
            add(e, "dataTicket", t.getDataTicket() == null ? null : ToolDate.dateToStr(t.getDataTicket(), PATTERN_DATA));
            add(e, "placa", t.getPlaca());
            add(e, "pesoLiquidoBalanca", t.getPesoLiquidoBalanca());
            add(e, "chaveNotaFiscalEntrada", t.getChaveNotaFiscalEntrada());
            root.addContent(e);
        }
        return root;
    }

    /**
     * Reads the tickets of an exported file into the company; a ticket whose number the company
     * already has is left out and noted in the messages.
     */
    public List<TicketFiscalTerceiros> importarTicketFiscalEntrada(Empresa empresa, OpcoesTicketFiscal opcoes, File file, StringBuilder mensagens)
            throws IOException, JDOMException {
        // Only the root's direct ticket children are read; any other content is ignored.
        Element root = ToolJdom.newBuilder().build(file).getRootElement();
        List<TicketFiscalTerceiros> novos = new ArrayList<>();
        // Holds the numbers seen earlier in this file. Together with existe, it skips a number
        // already stored and a repeat within the file. For example, a file with ticket 15 twice
        // and none stored imports the first and notes the second.
        Set<Integer> numeros = new HashSet<>();
        for (Element e : root.getChildren("ticket")) {
            // A ticket element with no numero child, or with non-numeric text, makes
            // Integer.valueOf throw NumberFormatException and ends the import before anything is
            // saved.
            Integer numero = Integer.valueOf(e.getChildTextTrim("numero"));
            if (existe(empresa, numero) || !numeros.add(numero)) {
                mensagens.append("Ticket ").append(numero).append(" ja existe e nao foi importado.\n");
                continue;
            }
            TicketFiscalTerceiros t = new TicketFiscalTerceiros();
            t.setEmpresa(empresa);
            t.setNumero(numero);
            String data = e.getChildTextTrim("dataTicket");
            t.setDataTicket(data == null || data.isEmpty() ? null : ToolDate.strToDate(data, PATTERN_DATA));
            t.setPlaca(e.getChildTextTrim("placa"));
            String peso = e.getChildTextTrim("pesoLiquidoBalanca");
            // The weight is parsed with Double.valueOf, which reads the toString form the export
            // writes; empty text gives null.
            t.setPesoLiquidoBalanca(peso == null || peso.isEmpty() ? null : Double.valueOf(peso));
            t.setChaveNotaFiscalEntrada(e.getChildTextTrim("chaveNotaFiscalEntrada"));
            novos.add(t);
        }
        // Saved together after the loop, so tickets are persisted only once the whole file has
        // been read.
        saveOrUpdate(novos);
        return novos;
    }

    /**
     * Brings the weighings of the scale's Grid Net service into tickets: by ticket number (NAO)
     * or by the period (SIM); weighings already imported are skipped.
     */
    public List<TicketFiscalTerceiros> importarTicketFiscalEntradaGridNet(Empresa empresa, OpcoesTicketFiscal opcoes, Short numeroPeriodo, Long numero,
            Date dataInicial, Date dataFinal) throws RemoteException {
        // Only the SIM value selects the period query; any other value, null included, queries by
        // number, and a null number is sent as 0.
        List<GridNetBalancaStub.Pesagem> pesagens = EnumConstantsMentorSimNao.SIM.getValue().equals(numeroPeriodo)
                ? GridNetBalancaStub.consultarPorPeriodo(dataInicial, dataFinal)
                : GridNetBalancaStub.consultarPorNumero(numero == null ? 0 : numero);
        List<TicketFiscalTerceiros> novos = new ArrayList<>();
        for (GridNetBalancaStub.Pesagem p : pesagens) {
            // One existe query runs per weighing, and a number the company already has is skipped
            // without any message.
            if (existe(empresa, (int) p.getNumero())) {
                continue;
            }
            TicketFiscalTerceiros t = new TicketFiscalTerceiros();
            t.setEmpresa(empresa);
            t.setNumero((int) p.getNumero());
            t.setDataTicket(p.getData());
            t.setPlaca(p.getPlaca());
            t.setPesoLiquidoBalanca(p.getPesoLiquido());
            novos.add(t);
        }
        saveOrUpdate(novos);
        return novos;
    }

    /**
     * Selects just the identifier, so a match is detected without loading the ticket.
     */
    private boolean existe(Empresa empresa, Integer numero) {
        return first("select t.identificador from TicketFiscalTerceiros t where t.empresa = :empresa and t.numero = :numero",
                "empresa", empresa, "numero", numero) != null;
    }

    /**
     * A null value becomes an empty element, so every field tag is written for every ticket.
     */
    private static void add(Element pai, String nome, Object valor) {
        pai.addContent(new Element(nome).setText(valor == null ? "" : valor.toString()));
    }
}
