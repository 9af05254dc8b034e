package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline;

import com.touchcomp.basementor.constants.enums.notasfiscais.EnumConstStatLancNFTerceiros;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestDocsDist;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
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

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * First step of the import from the electronic documents centre: the NF-e whose XML was
 * downloaded and that no third-party invoice uses yet are listed, and the chosen ones go on to the
 * wizard's "NOTAS" list, each with its XML and its entry of the centre.
 */
public class PesquisarNFeCentralDocEletronicosFrame extends ContatoPanel implements WizardInterface {

    private final ContatoTable tblDocumentos = new ContatoTable();
    private final ContatoButton btnPesquisar = new ContatoButton("Pesquisar");

    public PesquisarNFeCentralDocEletronicosFrame() {
        tblDocumentos.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 3;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                ConsultaNFeDestDocsDist c = (ConsultaNFeDestDocsDist) getObject(rowIndex);
                switch (columnIndex) {
                    case 0:
                        return c.getIdentificador();
                    case 1:
                        return c.getChaveNFe();
                    case 2:
                        return c.getObservacao();
                }
                return null;
            }
        });
        tblDocumentos.setColumnModel(new StandardColumnModel() {
            {
                addColumn(criaColuna(0, 20, true, "Identificador"));
                addColumn(criaColuna(1, 120, true, "Chave NFe"));
                addColumn(criaColuna(2, 120, true, "Observação"));
            }
        });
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
        tblDocumentos.addRows(documentos, false);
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
        if (action == 0) {
            tblDocumentos.clear();
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap ret = new HashMap();
        List<HashMap> notas = new ArrayList<>();
        if (action == 1) {
            ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
            for (Object o : tblDocumentos.getSelectedObjects()) {
                ConsultaNFeDestDocsDist c = (ConsultaNFeDestDocsDist) o;
                XMLNfeTerceiros xml = service.getOrCreateXMLNFeTerceirosChave(c.getChaveNFe());
                if (xml.getConteudoXML() == null || xml.getConteudoXML().trim().isEmpty()) {
                    throw new ContatoWizardException("O XML da NF-e " + c.getChaveNFe() + " ainda não foi baixado.");
                }
                HashMap h = new HashMap();
                h.put("xml", xml);
                h.put("xmlCompleto", xml.getConteudoXML());
                h.put("centralDocEletronicoNFe", c);
                notas.add(h);
            }
        }
        ret.put("NOTAS", notas);
        return ret;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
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
