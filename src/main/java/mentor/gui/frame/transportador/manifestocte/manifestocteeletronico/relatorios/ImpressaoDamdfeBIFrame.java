/*
 * Swing panel that lists manifests whose DAMDFE release flag equals the SIM value and, when the
 * embedded print panel asks to print, builds a PDF for each ticked manifest through the BI service
 * and opens it. Rows are read once, at construction, from the screen open in the main frame body:
 * the current billing batch or the manifest screen's list. Printing needs a DAMDFE BI set in the
 * manifest billing options held by StaticObjects; otherwise it stops with a message.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.ManifestoCteEletronicoFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteMdfeColumnModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteMdfeTableModel;
import mentor.service.StaticObjects;

public class ImpressaoDamdfeBIFrame extends JPanel implements PrintReportListener{

    private final static TLogger logger = TLogger.get(ImpressaoDamdfeBIFrame.class);

    private JScrollPane jScrollPane1;
    private ContatoLabel lblSelecioneDamdfe;
    private PrintReportPanel printReportPanel;
    private ContatoTable tblManifestos;

    /**
     * initComponents must come first: initFields registers on the print panel it creates, and
     * initTable replaces the placeholder model before the rows are added.
     */
    public ImpressaoDamdfeBIFrame() {
        initComponents();
        initFields();
        initTable();

        preencherTabela(getManifestos());
    }

    private void initFields() {
        printReportPanel.setListener(this);
    }

    private void initTable(){
        tblManifestos.setModel(new ManifestoCteMdfeTableModel(null));
        tblManifestos.setColumnModel(new ManifestoCteMdfeColumnModel());
    }

    /**
     * Null entries and manifests whose release flag is null or not SIM are skipped; each kept one
     * becomes a row [manifest, true], so every row starts ticked. Example: flags SIM, null and the
     * NAO value give one row.
     */
    private void preencherTabela(List<ManifestoCteEletronico> manifestos) {
        List aux = new ArrayList<ManifestoCteEletronico>();
        for (ManifestoCteEletronico m : manifestos) {
            if (m != null && m.getLiberarDAMDFE() != null && ToolMethods.isEquals(m.getLiberarDAMDFE(), EnumConstantsMentorSimNao.SIM.getValue())) {
                Object[] ob = new Object[2];
                ob[0] = m;
                ob[1] = true;
                aux.add(ob);
            }
        }
        tblManifestos.addRows(aux, false);
    }

    /**
     * Returns an empty list when the open screen is neither type, or when the batch or its
     * manifest list is null.
     */
    private List<ManifestoCteEletronico> getManifestos() {
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        List< ManifestoCteEletronico> manifestos = new ArrayList<ManifestoCteEletronico>();
        if (base instanceof LoteFaturamentoManifestoCteFrame) {
            LoteFaturamentoManifestoCte lote = (LoteFaturamentoManifestoCte) base.getCurrentObject();
            if ((lote != null) && (lote.getManifestoCte() != null)) {
                manifestos = lote.getManifestoCte();
            }
        } else if (base instanceof ManifestoCteEletronicoFrame) {
            manifestos = base.getList();
        }
        return manifestos;
    }

    private void initComponents() {

        printReportPanel = new PrintReportPanel();
        jScrollPane1 = new JScrollPane();
        tblManifestos = new ContatoTable();
        lblSelecioneDamdfe = new ContatoLabel();

        setLayout(new GridBagLayout());

        // The print panel sits in row 2 and its weights give it the spare space below the table.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(printReportPanel, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        // Placeholder model that initTable replaces with the manifest models.
        tblManifestos.setModel(new DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblManifestos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(jScrollPane1, gridBagConstraints);

        lblSelecioneDamdfe.setText("Selecione os Damdfes a serem impressos na coluna imprimir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(lblSelecioneDamdfe, gridBagConstraints);

    }

    @Override
    public void print(String name, int op) {
        // Without a configured DAMDFE BI, no file is generated for any row.
        if (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamentoManifestoCte().getBiDamdfe(), null)) {
            DialogsHelper.showInfo("Primeiro informe o BI em Opções Faturamento Manifesto CTe!");
            return;
        }
        for (Object o : tblManifestos.getObjects()) {
            Object[] n = (Object[]) o;
            int i = 0;
            // The tick cell is unboxed as a Boolean; a row needs both the tick and a manifest in
            // cell 0.
            if (((Boolean) n[1]) == true && n[0] instanceof ManifestoCteEletronico) {
                gerarBI(((ManifestoCteEletronico) n[i]), StaticObjects.getOpcoesFaturamentoManifestoCte().getBiDamdfe());
            }
            i++;
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (tblManifestos.getObjects().isEmpty()){
            DialogsHelper.showError("Nenhum manifesto a ser impresso!");
            return false;
        }
        return true;
    }

    /**
     * Errors are caught per manifest, so a failed report shows a message and print moves on to the
     * next ticked row.
     */
    private void gerarBI(ManifestoCteEletronico manifestoCteEletronico, BusinessIntelligence b) {
        try {
            DataOutputBI data = gerarJasperBI(b, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), manifestoCteEletronico);
            // The PDF opens through the desktop's default handler for the file's absolute path.
            ContatoOpenToolsUtilities.openFile(data.getFile().getAbsolutePath());
            data.getJasperPrint();
        } catch (ExceptionBuildBI | ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
        }
    }

    /**
     * Fetches the BI build service bean from the application context and asks for PDF output of
     * the desktop system type. It passes the repository objects that StaticObjects builds around
     * the manifest.
     */
    private DataOutputBI gerarJasperBI(BusinessIntelligence b, Empresa empresa, Usuario usuario, ManifestoCteEletronico
                                       manifestoCteEletronico) throws ExceptionBuildBI {

        DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class).
                gerarConverterFormatoImpBI(b, ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(manifestoCteEletronico));
        return out;
    }
}
