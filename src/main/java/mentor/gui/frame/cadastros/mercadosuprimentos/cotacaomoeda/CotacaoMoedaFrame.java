/*
 * Screen for registering a currency quotation (CotacaoMoeda). It copies the object's fields to the
 * widgets and back through the inherited currentObject. It also keeps dataAtualizacao in a field,
 * since no widget shows it. After the screen is shown, the currency combo is filled from the Moeda
 * DAO. Before saving, the currency, quote date and a positive value are checked. A menu option
 * lets the user pick a Moeda, fetch its quotation through CompCotacaoMoedaBancoCentral, and load
 * that result as the current object.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.cotacaomoeda;

import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.cotacaomoedabancocentral.CompCotacaoMoedaBancoCentral;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.OptionMenu;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class CotacaoMoedaFrame extends BasePanel implements OptionMenuClass {

    /**
     * Holds the update timestamp between load and save, because no field displays it.
     * currentObjectToScreen copies it in, screenToCurrentObject writes it back, and clearScreen
     * resets it to null.
     */
    private Timestamp dataAtualizacao;


    private static final TLogger logger = TLogger.get(CotacaoMoedaFrame.class);
    private MentorComboBox cmbMoeda;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel lblCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataCotacao;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValor;

    /**
     * Metodo Construtor da Tela.
     */
    public CotacaoMoedaFrame() {
        initComponents();
        // The DAO is set only after initComponents has created cmbMoeda. The combo stays empty
        // until afterShow calls updateComboBox.
        cmbMoeda.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOMoeda());
    }

    private void initComponents() {

        lblCodigo = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataCotacao = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField(6);
        txtIdentificador = new ContatoLongTextField();
        cmbMoeda = new MentorComboBox();

        // Widgets are stacked in grid column 0, rows 0 to 7. The registration date alone sits in
        // column 1 of row 1, next to the identifier, and it takes the spare width because its
        // weightx is 1.
        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 128, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Moeda");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Cotação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataCotacao, gridBagConstraints);

        contatoLabel3.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtValor.setMinimumSize(new java.awt.Dimension(100, 18));
        txtValor.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // weighty of 1 on the last row pushes the spare vertical space below it, so the fields
        // stay at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtValor, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        cmbMoeda.setMaximumSize(new java.awt.Dimension(100, 20));
        cmbMoeda.setMinimumSize(new java.awt.Dimension(200, 20));
        cmbMoeda.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbMoeda, gridBagConstraints);
    }

    /**
     * Objeto -> Tela
     */
    public void currentObjectToScreen() {
        // Does nothing when no object is loaded, so the widgets keep their current contents.
        if (currentObject != null) {
            CotacaoMoeda vo = (CotacaoMoeda) currentObject;

            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            cmbMoeda.setSelectedItem(vo.getMoeda());
            txtValor.setDouble(vo.getValor());
            txtDataCotacao.setCurrentDate(vo.getDataCotacao());
            // Kept aside so the next screenToCurrentObject can put it back on the new object.
            dataAtualizacao = vo.getDataAtualizacao();

        }
    }

    /**
     * Tela -> Objeto
     */
    public void screenToCurrentObject() {
        // A fresh CotacaoMoeda is built on each call instead of changing the loaded one. Every
        // field that is saved must therefore be copied here, which is why dataAtualizacao comes
        // from the field.
        CotacaoMoeda vo = new CotacaoMoeda();
        // An empty or zero identifier is not copied, so the object stays without one. For example,
        // the field showing 0 leaves the identifier unset, while 15 sets it to 15.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setMoeda((Moeda) cmbMoeda.getSelectedItem());
        vo.setDataCotacao(txtDataCotacao.getCurrentDate());
        vo.setValor(txtValor.getDouble());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCotacaoMoeda();
    }

    public void getFirstFocus() {
        cmbMoeda.requestFocus();

    }

    /**
     * After the parent reset, the hidden timestamp is cleared and the registration date defaults
     * to today.
     */
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
    }

    /**
     * Runs the parent setup first, then loads the currencies. Each lookup failure becomes a
     * FrameDependenceException with its own message.
     */
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            cmbMoeda.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(
                    "Erro ao pesquisar as Moedas.\n" + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(
                    "Nenhuma Moeda cadastrada. Entre em contato com o suporte técnico!"
                    + ex.getMessage());
        }
    }

    /**
     * Valida se a Moeda, a Data da Cotação e um Valor positivo foram informados.
     * Caso tenha um retorno falso para a validação, não pode prosseguir com o
     * salvamento do Cadastro.
     */
    @Override
    public boolean isValidBeforeSave() {

        // Checks currentObject instead of the widgets, so it sees what screenToCurrentObject last
        // built.
        CotacaoMoeda vo = (CotacaoMoeda) currentObject;
        Boolean retValue = false;

        // Checks stop at the first failure. That failure shows its message, moves focus to the
        // matching field and blocks the save.
        retValue = TextValidation.validateRequired(vo.getMoeda());
        if (!retValue) {
            DialogsHelper.showError("Informe a Moeda!");
            cmbMoeda.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataCotacao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data da Cotação!");
            txtDataCotacao.requestFocus();
            return false;
        }
        // A zero or negative value is rejected. For example, 0.0 shows "Informe o Valor!" and 0.5
        // passes.
        if (vo.getValor() <= 0) {
            DialogsHelper.showError("Informe o Valor!");
            txtValor.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public List getOptions() {
        // Offers one extra menu entry with id 1, which processOption routes to consultarMoeda.
        List options = new ArrayList();
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Consultar Moeda BC"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Ids other than 1 are ignored.
        if (option.getIdOption() == 1) {
            consultarMoeda();
        }
    }

    /**
     * Lets the user pick a currency, asks the central-bank component for its quotation, and
     * replaces the screen's current object with the result.
     */
    private void consultarMoeda() {
        // A null result from finder means nothing was picked, and the screen is left unchanged.
        Moeda m = (Moeda) finder(CoreDAOFactory.getInstance().getDAOMoeda());
        if (m == null) {
            return;
        }
        try {
            // The component is taken from the Spring application context, not created here.
            CompCotacaoMoedaBancoCentral comp = ConfApplicationContext.getBean(CompCotacaoMoedaBancoCentral.class);
            CotacaoMoeda cot = comp.consultarCotacao(m);
            // The fetched quotation replaces whatever was being edited and is then displayed.
            setCurrentObject(cot);
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Cotacao moeda realizada com sucesso.");
        } catch (Exception ex) {
            // Any exception from the lookup is caught, logged and shown with its message. The
            // previous current object stays as it was.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao consultar a moeda.\n" + ex.getMessage());
        }
    }
}
