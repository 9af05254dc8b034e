/*
 * Edits the link between a rental contract item and a technical sheet model, together with its
 * item values. An embedded ModeloFichaTecnicaObjPanelFrame holds the model combo and the item
 * table, and it is set up for ItemContratoLocacaoModFichaTecnica rows. The toolbar is bound to
 * this panel. currentObjectToScreen fills the identifier, combo and table from a
 * ModeloFichaTecnicaContratoLocacao. screenToCurrentObject builds a new one and points each table
 * row back at it. Validation and afterShow are passed on to the embedded panel.
 */
package mentor.gui.frame.locacao.contratolocacao;

import com.touchcomp.basementor.model.vo.ItemContratoLocacaoModFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnicaContratoLocacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjPanelFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ModeloFichaTecnicaItemContratoLocacaoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private static final TLogger logger = TLogger.get(ModeloFichaTecnicaItemContratoLocacaoFrame.class);
    private ContatoLabel lblIdentificador;
    private ModeloFichaTecnicaObjPanelFrame pnlFichaTecnica;
    private ContatoToolbarItens toolbarItensBasicButtons;
    private IdentificadorTextField txtIdentificador;

    public ModeloFichaTecnicaItemContratoLocacaoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Binds the toolbar to this panel and gives the embedded panel the item class and the property
     * names it is set up with.
     */
    private void initFields() {
        toolbarItensBasicButtons.setBasePanel(this);
        pnlFichaTecnica.configItem(ItemContratoLocacaoModFichaTecnica.class, "chave", "valor", "valorObrigatorio",
                "itensModeloFichaTecnica", "itemCotacaoVendas", "vlrPadraoSelecionado");
    }

    /**
     * Stacks the toolbar, the identifier label, the identifier field and the sheet panel in rows 0
     * to 3. Only the sheet panel has fill and weights, so it takes all the extra space.
     */
    private void initComponents() {

        toolbarItensBasicButtons = new ContatoToolbarItens(this);
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlFichaTecnica = new ModeloFichaTecnicaObjPanelFrame();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(pnlFichaTecnica, gridBagConstraints);
    }

    /**
     * Does nothing when no object is loaded. Otherwise it shows the model's identifier and
     * selection and adds the stored items to the table.
     */
    @Override
    public void currentObjectToScreen() {
        ModeloFichaTecnicaContratoLocacao vo = (ModeloFichaTecnicaContratoLocacao) currentObject;
        if (vo != null) {
            this.txtIdentificador.setLong(vo.getIdentificador());
            pnlFichaTecnica.getTxtIdentificador().setLong(vo.getModeloFichaTecnica().getIdentificador());
            pnlFichaTecnica.getCmbModFichaTecnica().setSelectedItem(vo.getModeloFichaTecnica());
            pnlFichaTecnica.getTblItensFichaTecnica().addRows(vo.getItemModeloFichaTecnica(), false);
        }
    }

    /**
     * Each row in the table gets the new object as its parent before the list is attached, so
     * every saved item refers to this same object. The identifier is copied as is, even when it is
     * empty.
     */
    @Override
    public void screenToCurrentObject() {
        ModeloFichaTecnicaContratoLocacao vo = new ModeloFichaTecnicaContratoLocacao();

        vo.setIdentificador(this.txtIdentificador.getLong());
        for (Object o : pnlFichaTecnica.getTblItensFichaTecnica().getObjects()) {
            ItemContratoLocacaoModFichaTecnica i = (ItemContratoLocacaoModFichaTecnica) o;
            i.setModeloFichaTecnicaContratoLocacao(vo);
        }

        vo.setItemModeloFichaTecnica(pnlFichaTecnica.getTblItensFichaTecnica().getObjects());
        vo.setModeloFichaTecnica((ModeloFichaTecnica) pnlFichaTecnica.getCmbModFichaTecnica().getSelectedItem());

        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOModeloFichaTecnicaContratoLocacao();
    }

    /**
     * Puts focus on the model combo first, since the model choice drives the item table.
     */
    @Override
    public void getFirstFocus() {
        pnlFichaTecnica.getCmbModFichaTecnica().requestFocus();
    }

    /**
     * The embedded panel's item check decides the result. Any exception is logged and shown to the
     * user, and the save is refused.
     */
    @Override
    public boolean isValidBeforeSave() {
        ModeloFichaTecnicaContratoLocacao vo = (ModeloFichaTecnicaContratoLocacao) this.currentObject;
        try {
            boolean ret = pnlFichaTecnica.isValidBeforeItens(vo.getItemModeloFichaTecnica());
            if (ret) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar os itens.\n" + ex.getMessage());
            return false;
        }
    }

    /**
     * The base class runs first, then the embedded panel does its own setup.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pnlFichaTecnica.afterShow();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }
}
