/*
 * Edits one depreciation entry for an asset: a depreciation type picked from a combo box, a start
 * date, a value and a fully-depreciated flag. afterShow loads every TipoDepreciacao into the
 * combo, and it throws FrameDependenceException when there are none. setTipoBem must supply the
 * asset type before newAction can succeed, and newAction also requires that type to be marked
 * depreciable. screenToCurrentObject builds a fresh BemTipoDepreciacao from the fields into
 * currentObject, and isValidBeforeSave checks that object. currentObjectToScreen copies an
 * existing object back into the fields, and getDAO supplies the DAO for this record type.
 */
package mentor.gui.frame.patrimonio.bem;

import com.touchcomp.basementor.model.vo.BemTipoDepreciacao;
import com.touchcomp.basementor.model.vo.TipoBem;
import com.touchcomp.basementor.model.vo.TipoDepreciacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.patrimonio.tipodepreciacao.TipoDepreciacaoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class BemTipoDeprFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoNew {

    /**
     * Used only in afterShow, to log a failed type lookup before it is rethrown.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Asset type that newAction checks. It stays null until setTipoBem is called, because nothing
     * else in this class assigns it.
     */
    private TipoBem tipoBem;
    private ContatoCheckBox chcDeprTotalmente;
    private ContatoComboBox cmbTipoDepreciacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoDateTextField txtDataInicial;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtValor;

    public BemTipoDeprFrame() {
        initComponents();
        // Links the toolbar to this panel. initComponents must run first, since it creates
        // contatoToolbarItens1.
        contatoToolbarItens1.setBasePanel(this);
    }

    /**
     * Builds a single GridBagLayout column. The toolbar has no gridx or gridy, so GridBagLayout
     * places it relative to the other cells. Rows 1 to 9 follow: the flag, then the identifier,
     * type, date and value, each with its label one row above the field.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtValor = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        cmbTipoDepreciacao = new ContatoComboBox();
        contatoToolbarItens1 = new ContatoToolbarItens();
        chcDeprTotalmente = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1.0 on the last row gives it all spare vertical space. Together with the
        // NORTHWEST anchors, this keeps the form packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtValor, gridBagConstraints);

        contatoLabel3.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Tipo de Deprecia\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // Spans 12 columns and carries the horizontal weight. No fill is set, so the combo keeps
        // its preferred width at the left of that space.
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbTipoDepreciacao, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        // Spans the same 12 columns as the type combo.
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        chcDeprTotalmente.setText("Depreciado Totalmente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcDeprTotalmente, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Leaves the fields unchanged when currentObject is null.
        BemTipoDepreciacao vo = (BemTipoDepreciacao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The selection depends on the combo model that afterShow loads.
            cmbTipoDepreciacao.setSelectedItem(vo.getTipoDepreciacao());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtValor.setDouble(vo.getValor());
            chcDeprTotalmente.setSelectedFlag(vo.getDeprTotalmente());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always creates a new object instead of updating currentObject, so only the fields copied
        // here carry over. An empty identifier field, or a value of 0 or below, leaves the
        // identifier unset on the new object.
        BemTipoDepreciacao vo = new BemTipoDepreciacao();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The cast relies on afterShow having filled the combo with TipoDepreciacao items. With
        // nothing selected this stores null, which isValidBeforeSave then rejects.
        vo.setTipoDepreciacao((TipoDepreciacao) cmbTipoDepreciacao.getSelectedItem());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setValor(txtValor.getDouble());
        vo.setDeprTotalmente(chcDeprTotalmente.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOBemTipoDepreciacao();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the type combo, the first field that isValidBeforeSave checks.
        cmbTipoDepreciacao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the object built by screenToCurrentObject in order: type, start date, then value.
        // The first failure shows an error, focuses the matching field and returns false.
        BemTipoDepreciacao vo = (BemTipoDepreciacao) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getTipoDepreciacao());
        if (retValue == false) {
            DialogsHelper.showError("Campo Tipo Depreciação é obrigatório.");
            cmbTipoDepreciacao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (retValue == false) {
            DialogsHelper.showError("Campo Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }
        // The value must be strictly positive. For example, 0.0 and -5.0 stop here, while 0.01
        // passes.
        if (vo.getValor() <= 0.0) {
            DialogsHelper.showError("Campo Valor deve ser maior ou igual a 0.");
            txtValor.requestFocus();
            return false;
        }
        // Reached only after all three checks pass, so retValue is true at this point.
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base afterShow runs before the depreciation types are loaded.
        super.afterShow();
        try {
            // Fetches every TipoDepreciacao through Service. The returned list is cast without a
            // type check.
            List<TipoDepreciacao> tipos = (List<TipoDepreciacao>) Service.simpleFindAll(DAOFactory.getInstance().getTipoDepreciacaoDAO());
            // A null or empty result throws FrameDependenceException linked to
            // TipoDepreciacaoFrame, so the user is pointed to register types first. In that case
            // the combo model is not replaced.
            if ((tipos == null) || (tipos.isEmpty())) {
                throw new FrameDependenceException(LinkClass.newInstance(TipoDepreciacaoFrame.class).setTexto("Primeiro, cadastre os Tipos de Depreciação."));
            }
            // Replaces the combo model with the freshly loaded list each time afterShow runs.
            cmbTipoDepreciacao.setModel(new DefaultComboBoxModel(tipos.toArray()));
        } catch (ExceptionService ex) {
            // A lookup error is logged, then rethrown as FrameDependenceException with the
            // original message appended.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Deprecia\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo." + ex.getMessage());
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Blocks a new entry until setTipoBem has supplied an asset type.
        if (getTipoBem() == null) {
            throw new ExceptionService("Primeiro, informe o Tipo de Bem");
        }
        // Only a depreciar flag equal to 1 allows a new entry. A value of 0, or any other value,
        // throws.
        if (getTipoBem().getDepreciar().shortValue() != (short) 1) {
            throw new ExceptionService("O Bem não é depreciável, de acordo com Tipo de Bem. Não pode ser informado os Tipos de Depreciação.");
        }
    }

    public TipoBem getTipoBem() {
        return tipoBem;
    }

    /**
     * Must be called with the asset's type before newAction.
     */
    public void setTipoBem(TipoBem tipoBem) {
        this.tipoBem = tipoBem;
    }

}
