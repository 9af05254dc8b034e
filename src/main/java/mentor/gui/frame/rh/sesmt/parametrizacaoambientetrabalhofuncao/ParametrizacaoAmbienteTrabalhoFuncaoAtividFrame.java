/*
 * Edit panel for one ParametrizacaoAmbienteTrabalhoFuncaoAtivid record, which pairs an identifier
 * with a single EsocAtividadesPerigosasInsalubresEspeciais activity chosen through a search field.
 * currentObjectToScreen copies the record held in currentObject into the fields.
 * screenToCurrentObject builds a fresh record from the fields and stores it back in currentObject,
 * where isValidBeforeSave reads it. A lookup in the search field reaches objectFindChanged, which
 * copies the found activity's text into a read-only description area, or clears both when nothing
 * is found.
 */
package mentor.gui.frame.rh.sesmt.parametrizacaoambientetrabalhofuncao;

import com.touchcomp.basementor.model.vo.EsocAtividadesPerigosasInsalubresEspeciais;
import com.touchcomp.basementor.model.vo.ParametrizacaoAmbienteTrabalhoFuncaoAtivid;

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

public class ParametrizacaoAmbienteTrabalhoFuncaoAtividFrame extends BasePanel implements ContatoControllerSubResourceInterface, EntityChangedListener {

    private JScrollPane jScrollPane1;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlAtividades;
    private ContatoToolbarItens toolbarItensBasicButtons;
    private ContatoTextArea txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents must run first, because initFields configures pnlAtividades, txtDescricao and
     * the toolbar, which stay null until they are created there.
     */
    public ParametrizacaoAmbienteTrabalhoFuncaoAtividFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Points the search field at the activity DAO. verificarAtividades and
        // screenToCurrentObject cast the field's object to that activity type, so the DAO and the
        // casts must agree.
        pnlAtividades.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocAtividadesPerigosasInsalubresEspeciais());
        pnlAtividades.getLblCustom().setText("Atividades Perigosas, Insalubres e/ou Especiais");
        // Registers this panel for the field's change notifications, which objectFindChanged
        // handles after checking the source.
        pnlAtividades.addEntityChangedListener(this);
        // The description only mirrors the chosen activity, so the user cannot type into it.
        txtDescricao.setReadOnly();
        toolbarItensBasicButtons.setBasePanel(this);
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    private void initComponents() {

        toolbarItensBasicButtons = new ContatoToolbarItens(this);
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlAtividades = new SearchEntityFrame();
        jScrollPane1 = new JScrollPane();
        txtDescricao = new ContatoTextArea();

        // Single-column grid. Rows 0 to 4 hold, from top to bottom, the toolbar, the label, the
        // identifier field, the activity search and the description.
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

        jScrollPane1.setPreferredSize(new Dimension(500, 300));

        txtDescricao.setColumns(20);
        txtDescricao.setLineWrap(true);
        txtDescricao.setRows(5);
        jScrollPane1.setViewportView(txtDescricao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // Only the description row gets fill and weight, so it takes all extra space while the
        // rows above keep their preferred sizes.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // The cast requires currentObject to hold this record type or null.
        ParametrizacaoAmbienteTrabalhoFuncaoAtivid vo = (ParametrizacaoAmbienteTrabalhoFuncaoAtivid) currentObject;

        // Null means no record is loaded, and the fields are then left unchanged.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlAtividades.setAndShowCurrentObject(vo.getEsocAtividadesPerigosasInsalubresEspeciais());
            // Shows the activity's getDescricao, while a lookup through verificarAtividades shows
            // its toString instead.
            txtDescricao.setText(vo.getEsocAtividadesPerigosasInsalubresEspeciais().getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record rather than editing the loaded one, and sets only the identifier and
        // the activity.
        ParametrizacaoAmbienteTrabalhoFuncaoAtivid vo = new ParametrizacaoAmbienteTrabalhoFuncaoAtivid();

        vo.setIdentificador(txtIdentificador.getLong());
        // This is null when no activity is selected, a case that isValidBeforeSave rejects.
        vo.setEsocAtividadesPerigosasInsalubresEspeciais((EsocAtividadesPerigosasInsalubresEspeciais) pnlAtividades.getCurrentObject());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParametrizacaoAmbienteTrabalhoFuncaoAtivid();
    }

    @Override
    public void getFirstFocus() {
        pnlAtividades.getTxtIdentificadorCodigo().requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public boolean isValidBeforeSave() {
        ParametrizacaoAmbienteTrabalhoFuncaoAtivid vo = (ParametrizacaoAmbienteTrabalhoFuncaoAtivid) currentObject;

        // The activity is the only required field. On failure the error is shown and focus moves
        // to the search field's code input, and saving is refused by returning false.
        if (!TextValidation.validateRequired(vo.getEsocAtividadesPerigosasInsalubresEspeciais())) {
            DialogsHelper.showError("Atividades Perigosas, Insalubres e/ou Especiais é obrigatório!");
            pnlAtividades.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Events from any other source are ignored.
        if (source.equals(pnlAtividades))
            verificarAtividades();
    }

    private void verificarAtividades() {
        // Reads the found object from the field itself rather than from the change argument.
        EsocAtividadesPerigosasInsalubresEspeciais e = (EsocAtividadesPerigosasInsalubresEspeciais) pnlAtividades.getCurrentObject();

        // For example, finding an activity puts its toString text in the description, and a lookup
        // that finds nothing resets both controls.
        if (e != null)
            txtDescricao.setText(e.toString());
        else {
            // With no activity found, the search field is cleared along with the description, so
            // the text never describes an activity that is no longer selected.
            pnlAtividades.clear();
            txtDescricao.clear();
        }
    }
}
