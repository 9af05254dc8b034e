/*
 * Edits one ImportacaoBi record through BasePanel's screen and object cycle, on the first of three
 * tabs; the other two tabs are a per-resource list panel and an image panel, both given a
 * reference back to this frame. currentObjectToScreen and screenToCurrentObject copy seven fields
 * between the form and the record. getDAO supplies the ImportacaoBi DAO, and isValidBeforeSave
 * refuses a record without a description.
 */
package mentor.gui.frame.businessintelligence.publicarbi;

import com.touchcomp.basementor.model.vo.ImportacaoBi;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Maintenance of the BI imports (published BIs): the import being edited, the imports of a
 * resource (menu node), where a double click opens one here for editing, and the images the BIs
 * print.
 */
public class PainelManutencaoBIFrame extends BasePanel {

    private final JTabbedPane tabPrincipal = new JTabbedPane();
    private final ContatoPanel pnlImportacao = new ContatoPanel();
    private final PainelManutencaoBIResFrame pnlRecursos = new PainelManutencaoBIResFrame();
    private final PainelManutencaoImgsBIFrame pnlImagens = new PainelManutencaoImgsBIFrame();
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoLongTextField txtNumeroBI = new ContatoLongTextField();
    private final ContatoIntegerTextField txtNumeroControle = new ContatoIntegerTextField();
    private final ContatoTextField txtSerialLocalBI = new ContatoTextField();
    private final ContatoShortTextField txtTipoClassificacaoBI = new ContatoShortTextField();
    private final ContatoCheckBox chcInativo = new ContatoCheckBox();

    public PainelManutencaoBIFrame() {
        initComponents();
        // The resources panel gets both this frame and the tab pane; the images panel gets only
        // this frame.
        pnlRecursos.setPnlManutencaoBi(this);
        pnlRecursos.setTabPrincipal(tabPrincipal);
        pnlImagens.setBusinessIntelligenceFrame(this);
    }

    private void initComponents() {
        // Field widths in columns: 250 for the description, 100 for the serial.
        txtDescricao.setColuns(250);
        txtSerialLocalBI.setColuns(100);
        chcInativo.setText("Inativo");
        pnlImportacao.setLayout(new GridBagLayout());
        // addCampo takes column, row and vertical weight. The first two rows hold three columns,
        // and the rest stack in column 0.
        addCampo(new ContatoLabel("Identificador"), 0, 0, 0);
        addCampo(txtIdentificador, 0, 1, 0);
        addCampo(new ContatoLabel("Nr. BI"), 1, 0, 0);
        addCampo(txtNumeroBI, 1, 1, 0);
        addCampo(new ContatoLabel("Nr. Controle"), 2, 0, 0);
        addCampo(txtNumeroControle, 2, 1, 0);
        addCampo(new ContatoLabel("Descrição"), 0, 2, 0);
        addCampo(txtDescricao, 0, 3, 0);
        addCampo(new ContatoLabel("Serial local do BI"), 0, 4, 0);
        addCampo(txtSerialLocalBI, 0, 5, 0);
        addCampo(new ContatoLabel("Tipo Classificação"), 0, 6, 0);
        addCampo(txtTipoClassificacaoBI, 0, 7, 0);
        // Only the checkbox row has vertical weight, so it takes up the extra height and the
        // fields above stay at the top.
        addCampo(chcInativo, 0, 8, 1);

        tabPrincipal.addTab("Importação", pnlImportacao);
        tabPrincipal.addTab("BIs por Recurso", pnlRecursos);
        tabPrincipal.addTab("Imagens", pnlImagens);
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        add(tabPrincipal, c);
    }

    /**
     * No fill is set, so each component keeps its preferred size in its cell.
     */
    private void addCampo(JComponent comp, int x, int y, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        pnlImportacao.add(comp, c);
    }

    public ContatoPanel getPnlImportacao() {
        return pnlImportacao;
    }

    @Override
    public void currentObjectToScreen() {
        ImportacaoBi vo = (ImportacaoBi) currentObject;
        // With no current object the screen is left as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtNumeroBI.setLong(vo.getNumeroBI());
            txtNumeroControle.setInteger(vo.getNumeroControle());
            txtSerialLocalBI.setText(vo.getSerialLocalBI());
            txtTipoClassificacaoBI.setShort(vo.getTipoClassificacaoBI());
            chcInativo.setSelectedFlag(vo.getInativo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // When the current object is not an ImportacaoBi, such as null, a new one is created and
        // becomes the current object.
        ImportacaoBi vo = currentObject instanceof ImportacaoBi ? (ImportacaoBi) currentObject : new ImportacaoBi();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setNumeroBI(txtNumeroBI.getLong());
        vo.setNumeroControle(txtNumeroControle.getInteger());
        vo.setSerialLocalBI(txtSerialLocalBI.getText());
        vo.setTipoClassificacaoBI(txtTipoClassificacaoBI.getShort());
        vo.setInativo(chcInativo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ImportacaoBi.class);
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, the only field that isValidBeforeSave checks.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        ImportacaoBi vo = (ImportacaoBi) currentObject;
        // An empty description shows an error, moves focus to the field and refuses the save.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            showError("Informe a descrição da importação.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}
