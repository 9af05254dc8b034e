/*
 * Swing panel that edits one EsocCondAmbTrabAtivid record, which pairs an identifier with an
 * entity chosen in a search panel. The constructor builds the layout first and then wires the
 * search panel to its DAO and to this listener. When a selection changes, objectFindChanged shows
 * that entity's text in a read-only area. currentObjectToScreen and screenToCurrentObject move
 * data between the inherited currentObject field and the widgets, and isValidBeforeSave then
 * requires that the entity be set.
 */
package mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho;

import com.touchcomp.basementor.model.vo.EsocAtividadesPerigosasInsalubresEspeciais;
import com.touchcomp.basementor.model.vo.EsocCondAmbTrabAtivid;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class EsocCondAmbTrabAtividFrame extends BasePanel implements ContatoControllerSubResourceInterface, EntityChangedListener {

    private JScrollPane jScrollPane1;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlAtividades;
    private ContatoToolbarItens toolbarItensBasicButtons;
    private ContatoTextArea txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public EsocCondAmbTrabAtividFrame() {
        initComponents();
        // initFields uses components created by initComponents, so it must run second or it would
        // hit null fields.
        initFields();
    }

    private void initFields() {
        // The search panel looks up candidate entities through this DAO.
        pnlAtividades.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocAtividadesPerigosasInsalubresEspeciais());
        pnlAtividades.getLblCustom().setText("Atividades Perigosas, Insalubres e/ou Especiais");
        // Registering this panel is what makes objectFindChanged fire when the search panel's
        // selection changes.
        pnlAtividades.addEntityChangedListener(this);
        // The description area only displays text taken from the selected entity and is never
        // typed into.
        txtDescricao.setReadOnly();
        toolbarItensBasicButtons.setBasePanel(this);
    }

    /**
     * Left empty because selection changes are handled in objectFindChanged.
     */
    public void objectChanged(final Object change, final Object source) {
    }

    private void initComponents() {
        toolbarItensBasicButtons = new ContatoToolbarItens(this);
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlAtividades = new SearchEntityFrame();
        jScrollPane1 = new JScrollPane();
        txtDescricao = new ContatoTextArea();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlAtividades, gridBagConstraints);

        // Gives the scroll pane a 500 by 300 starting size; with fill BOTH and weights of 1.0 set
        // below, it also takes up any spare space in the panel.
        jScrollPane1.setPreferredSize(new Dimension(500, 300));

        txtDescricao.setColumns(20);
        txtDescricao.setLineWrap(true);
        txtDescricao.setRows(5);
        jScrollPane1.setViewportView(txtDescricao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject means nothing is loaded, and in that case the widgets keep whatever
        // they show.
        EsocCondAmbTrabAtivid vo = (EsocCondAmbTrabAtivid) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlAtividades.setAndShowCurrentObject(vo.getEsocAtividadesPerigosasInsalubresEspeciais());
            // The description here comes from getDescricao, whereas a selection made in the search
            // panel shows the entity's toString.
            txtDescricao.setText(vo.getEsocAtividadesPerigosasInsalubresEspeciais().getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object on every call, so only the identifier and the entity are set, and
        // other values of the previous currentObject are not carried over.
        EsocCondAmbTrabAtivid vo = new EsocCondAmbTrabAtivid();
        vo.setIdentificador(txtIdentificador.getLong());
        // Stores null when nothing is selected, which isValidBeforeSave then rejects.
        vo.setEsocAtividadesPerigosasInsalubresEspeciais((EsocAtividadesPerigosasInsalubresEspeciais) pnlAtividades.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocCondAmbTrabAtivid();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the search panel's code field, so the user begins by picking the entity.
        pnlAtividades.getTxtIdentificadorCodigo().requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks whatever screenToCurrentObject last stored, so the result matches the screen only
        // after that method has run.
        EsocCondAmbTrabAtivid vo = (EsocCondAmbTrabAtivid) currentObject;
        // When the entity is missing, the method shows an error, moves focus back to the search
        // field and returns false to stop the save.
        if (!TextValidation.validateRequired(vo.getEsocAtividadesPerigosasInsalubresEspeciais())) {
            DialogsHelper.showError("Atividades Perigosas, Insalubres e/ou Especiais é obrigatório!");
            pnlAtividades.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void objectFindChanged(final Object change, final Object source) {
        // Events from any other source are ignored.
        if (source.equals(pnlAtividades)) {
            verificarAtividades();
        }
    }

    private void verificarAtividades() {
        // This is null when the search found nothing or was cleared.
        final EsocAtividadesPerigosasInsalubresEspeciais e = (EsocAtividadesPerigosasInsalubresEspeciais) pnlAtividades.getCurrentObject();
        if (e != null) {
            txtDescricao.setText(e.toString());
        } else {
            // Clearing both widgets in the null case keeps a stale code or description from
            // staying on screen.
            pnlAtividades.clear();
            txtDescricao.clear();
        }
    }
}
