/*
 * pesquisar queries the electronic documents centre entries whose download is complete and that no
 * third-party invoice uses yet. It reads each entry's XML through ServiceXMLNFeTerceiros and
 * caches the display columns in dados, keyed by the entry. The table rows are the entries
 * themselves, and the table model only looks their values up in dados. When the step closes with
 * action 1, each selected entry's XML is fetched again and checked for content before it goes into
 * "NOTAS". isValidNext requires at least one selected row.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline;

import com.touchcomp.basementor.constants.ConstantsNotaFiscal;
import com.touchcomp.basementor.constants.enums.notasfiscais.EnumConstStatLancNFTerceiros;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestDocsDist;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.model.NFeCentralDocEletronicoColumnModel;

import mentorcore.database.mentor.CoreBdUtil;

import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * First step of the import from the electronic documents centre: the NF-e whose XML was
 * downloaded and that no third-party invoice uses yet are listed, and the chosen ones go on to the
 * wizard's "NOTAS" list, each with its XML and its entry of the centre.
 */
public class PesquisarNFeCentralDocEletronicosFrame extends ContatoPanel implements WizardInterface {

    private final ContatoTable tblDocumentos = new ContatoTable();
    private final ContatoButton btnPesquisar = new ContatoButton("Pesquisar");
    /**
     * Namespace of the NF-e elements, used by every lookup in dadosNFe.
     */
    private static final Namespace NS = ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1;
    /** The columns of each document listed, read from its XML once when it is listed. */
    private final HashMap<Object, Object[]> dados = new HashMap<>();

    public PesquisarNFeCentralDocEletronicosFrame() {
        tblDocumentos.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 8;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                // An entry with no cached columns shows as an empty row.
                Object[] d = dados.get(getObject(rowIndex));
                return d != null ? d[columnIndex] : null;
            }
        });
        tblDocumentos.setColumnModel(new NFeCentralDocEletronicoColumnModel());
        tblDocumentos.setReadWrite();
        btnPesquisar.addActionListener(e -> pesquisar());
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 5, 0, 0);
        add(btnPesquisar, c);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblDocumentos);
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        add(scroll, c);
    }

    private void pesquisar() {
        List documentos = CoreBdUtil.getInstance().getSession()
                .createQuery("from ConsultaNFeDestDocsDist c where c.statusSistema = :status and c.notaFiscalTerceiros is null order by c.identificador")
                .setParameter("status", EnumConstStatLancNFTerceiros.STAT_INTER_DOWNLOAD_COMPLETO.getValue())
                .list();
        ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
        for (Object o : documentos) {
            ConsultaNFeDestDocsDist c = (ConsultaNFeDestDocsDist) o;
            // Each entry's XML is fetched by key and parsed once here, and its columns stay in
            // dados for the table to show.
            dados.put(c, dadosNFe(c.getChaveNFe(), service.getOrCreateXMLNFeTerceirosChave(c.getChaveNFe()).getConteudoXML()));
        }
        tblDocumentos.addRows(documentos, false);
    }

    /**
     * The columns of a document: its key, and the series, number, emission date, issuer, issuer's
     * CPF/CNPJ and UF and the value that its XML holds.
     */
    private Object[] dadosNFe(String chave, String conteudo) {
        // Eight slots matching the eight table columns. Slot 0 is set before parsing, so the key
        // shows even when the XML fails.
        Object[] d = new Object[8];
        d[0] = chave;
        // A failure stops at the failing step: the fields read before it keep their values and the
        // rest stay null.
        try {
            Element root = ToolJdom.getDocument(conteudo, ToolJdom.EnumToolJdomEncoding.ISO_8889_1).getRootElement();
            // The root is the NFe element or an element wrapping it.
            Element nfe = root.getName().equalsIgnoreCase("NFe") ? root : root.getChild("NFe", NS);
            Element infNFe = nfe.getChild("infNFe", NS);
            Element ide = infNFe.getChild("ide", NS);
            Element emit = infNFe.getChild("emit", NS);
            // dhEmi is preferred; dEmi is read only when dhEmi is absent.
            String emissao = ide.getChildText("dhEmi", NS) != null ? ide.getChildText("dhEmi", NS) : ide.getChildText("dEmi", NS);
            d[1] = ide.getChildText("serie", NS);
            d[2] = ide.getChildText("nNF", NS);
            // Keeps the first 10 characters, the date part of a date-time.
            d[3] = emissao != null && emissao.length() >= 10 ? emissao.substring(0, 10) : emissao;
            d[4] = emit.getChildText("xNome", NS);
            // Uses the issuer's CNPJ, or its CPF when there is no CNPJ.
            d[5] = emit.getChildText("CNPJ", NS) != null ? emit.getChildText("CNPJ", NS) : emit.getChildText("CPF", NS);
            d[6] = emit.getChild("enderEmit", NS) != null ? emit.getChild("enderEmit", NS).getChildText("UF", NS) : null;
            // A missing total or ICMSTot throws here, which leaves only the value column empty.
            d[7] = infNFe.getChild("total", NS).getChild("ICMSTot", NS).getChildText("vNF", NS);
        } catch (ExceptionJDom | RuntimeException ex) {
            // a document whose XML is not read shows its key alone
        }
        return d;
    }

    @Override
    public String getDescription() {
        return "Notas da Central de Documentos Eletrônicos";
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // Action 0 empties the list, but the columns cached in dados stay.
        if (action == 0) {
            tblDocumentos.clear();
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap ret = new HashMap();
        List<HashMap> notas = new ArrayList<>();
        // With any action other than 1, the returned "NOTAS" list is empty.
        if (action == 1) {
            ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
            for (Object o : tblDocumentos.getSelectedObjects()) {
                ConsultaNFeDestDocsDist c = (ConsultaNFeDestDocsDist) o;
                // The XML is fetched again by key instead of reusing what the search read.
                XMLNfeTerceiros xml = service.getOrCreateXMLNFeTerceirosChave(c.getChaveNFe());
                // A single selected note without content stops the whole close, so none of the
                // notes already checked are passed on either.
                if (xml.getConteudoXML() == null || xml.getConteudoXML().trim().isEmpty()) {
                    throw new ContatoWizardException("O XML da NF-e " + c.getChaveNFe() + " ainda não foi baixado.");
                }
                HashMap h = new HashMap();
                h.put("xml", xml);
                h.put("xmlCompleto", xml.getConteudoXML());
                // The centre entry travels with its note under "centralDocEletronicoNFe".
                h.put("centralDocEletronicoNFe", c);
                notas.add(h);
            }
        }
        ret.put("NOTAS", notas);
        return ret;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // A selection is required because closePanel passes on only the selected rows.
        if (tblDocumentos.getSelectedObjects().isEmpty()) {
            throw new ContatoWizardException("Selecione ao menos uma NF-e.");
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }
}
