/*
 * Edits cost centres in a Swing panel. Each record has a nine-digit code in three groups of three
 * (shown as ###.###.###), a description, a registration date, a company and a table of linked
 * companies. A code ending in 000 is treated as sintético and any other code as analítico. A typed
 * code is checked when the field loses focus: it must not be stored yet, and its parent must
 * exist, which verificarCodigo checks through validarNivel1 and validarNivel2.
 * currentObjectToScreen fills the fields from currentObject, and screenToCurrentObject builds a
 * fresh CentroCusto from them, while isValidBeforeSave, confirmAction and deleteAction guard
 * saving and removal.
 */
package mentor.gui.frame.dadosbasicos.centrocusto;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroCustoEmpresa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.centrocusto.centrocustomodel.CentroCustoEmpCollumnModel;
import mentor.gui.frame.dadosbasicos.centrocusto.centrocustomodel.CentroCustoEmpTableModel;
import mentor.gui.frame.dadosbasicos.centrocusto.relatorios.ListagemCentroCustoFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Registered as the ActionListener of its own two company buttons in initFields, so
 * actionPerformed only has to tell those two apart.
 */
public class CentroCustoFrame extends BasePanel implements ContatoEdit, ContatoNew, ActionListener {

    private static final TLogger logger = TLogger.get(CentroCustoFrame.class);

    /**
     * Carried from currentObjectToScreen to screenToCurrentObject so the new VO keeps the update
     * timestamp the record was loaded with; it is never shown on screen.
     */
    private Timestamp dataAtualizacao;

    private ContatoSearchButton btnPesquisarEmpresa;
    private ContatoDeleteButton btnRemoverEmpresa;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigoId;
    private ContatoLabel lblDescricao;
    private ContatoTable tblEmpresas;
    private ContatoMaskTextField txtConta;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtTipoCodigo;

    /**
     * initComponents must run first, because initFields replaces the placeholder table model and
     * adds listeners to components created there.
     */
    public CentroCustoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Creates and places every component on a GridBagLayout; by gridy, row 1 holds identifier,
     * date and company, rows 2 and 3 the code label, code and type, rows 4 and 5 the description,
     * row 6 the company buttons and row 7 the company table.
     */
    private void initComponents() {

        lblCodigoId = new ContatoLabel();
        lblCodigo = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtTipoCodigo = new ContatoTextField();
        txtConta = new ContatoMaskTextField();
        jScrollPane1 = new JScrollPane();
        tblEmpresas = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarEmpresa = new ContatoSearchButton();
        btnRemoverEmpresa = new ContatoDeleteButton();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();

        setLayout(new GridBagLayout());

        lblCodigoId.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigoId, gridBagConstraints);

        lblCodigo.setText("C\u00f3digo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        lblDescricao.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descri\u00e7\u00e3o do Centro de Custo");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(200));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtTipoCodigo.setHorizontalAlignment(SwingConstants.CENTER);
        txtTipoCodigo.setToolTipText("Tipo de C\u00f3digo");
        txtTipoCodigo.setMinimumSize(new Dimension(110, 18));
        txtTipoCodigo.setPreferredSize(new Dimension(110, 18));
        txtTipoCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtTipoCodigo, gridBagConstraints);

        txtConta.setMinimumSize(new Dimension(80, 18));
        txtConta.setPreferredSize(new Dimension(80, 18));
        txtConta.putClientProperty("ACCESS", 1);

        try {
            MaskFormatter mask;
            // Nine digit placeholders split by two literal dots; with
            // setValueContainsLiteralCharacters(false) the field's value holds only the digits,
            // e.g. 001002003 for 001.002.003.
            mask = new MaskFormatter("###.###.###");
            mask.setValueContainsLiteralCharacters(false);
            // The same formatter serves as default, display and edit formatter, so the dots show
            // whether or not the field has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtConta.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A typed code is validated only when the field loses focus, not on each keystroke.
        txtConta.addFocusListener(new FocusAdapter() {

            public void focusLost(final FocusEvent evt) {
                txtContaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtConta, gridBagConstraints);

        // Placeholder model with four empty rows; initFields replaces it with
        // CentroCustoEmpTableModel and its column model.
        tblEmpresas.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblEmpresas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // The search button adds companies and the delete button removes selected rows, both
        // routed through actionPerformed.
        contatoPanel1.add(btnPesquisarEmpresa, new GridBagConstraints());
        contatoPanel1.add(btnRemoverEmpresa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        add(txtDataCadastro, gridBagConstraints);
    }

    /**
     * Skipped while the field is read-only, as after editAction, so a loaded record's own code is
     * not checked again and reported by centroCustoJaCadastro as already registered.
     */
    private void txtContaFocusLost(FocusEvent evt) {
        if (txtConta.isEditable()) {
            preencherCodigo();
        }
    }

    /**
     * Each rejection shows an error and clears both code and type through clearCodigoCentroCusto;
     * an accepted code keeps its Sintético or Analítico label.
     */
    public void preencherCodigo() {
        boolean codigo = true;

        // Strips the mask characters with ClearUtil.refina and passes the result to
        // completaZerosDireita with width 9, the mask's digit count, before writing it back.
        txtConta.setString(FormatUtil.completaZerosDireita(ClearUtil.refina(txtConta.getText()), 9));

        //Valida o campo Código de acordo com a máscara.
        if ((txtConta.getString() == null) || (txtConta.getString().trim().length() != 11)) {
            // 11 is the mask's full width, nine digits plus two dots; a null or shorter string
            // clears the code and type.
            clearCodigoCentroCusto();
        } else {
            // An all-zero code is left in place with no type label and no database check.
            if (!txtConta.getText().equals("000.000.000")) {
                try {
                    //Validar o código. Considerando que o primeiro nível é sempre sintético
                    codigo = txtConta.getText().endsWith("000");
                    // Example: 001.002.000 ends in 000 and is labelled Sintético, while
                    // 001.002.003 is Analítico; the label is set before the database checks, so a
                    // rejected code has it cleared again.
                    if (codigo) {
                        txtTipoCodigo.setText("Sintético");
                    } else {
                        txtTipoCodigo.setText("Analítico");
                    }
                    // Duplicate check first, then the hierarchy; the else-if means at most one
                    // error is shown per focus loss.
                    if (centroCustoJaCadastro(txtConta.getString())) {
                        DialogsHelper.showError("Centro de Custo já cadastrado.");
                        clearCodigoCentroCusto();
                    } else if (!verificarCodigo()) {
                        DialogsHelper.showError("Centro de Custo anterior não cadastrado.");
                        clearCodigoCentroCusto();
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao validar o Centro de Custo.");
                }
            }
        }
    }

    /**
     * Método que irá verificar se o código informado está de acordo com a regra
     * para cadastro. Ele deve, de acordo com sua hierarquia, possuir um
     * centro de custo superior a ele. Pode ser de nível 0,1 ou 2.
     *
     * Retorno:
     * @return verdadeiro se o Centro de Custo puder ser cadastrado. Se a
     * hierarquia não estiver correta, retorna falso.
     */
    public boolean verificarCodigo() {
        //pegando o valor do código que está em tela.
        String s = txtConta.getText();

        //Removendo os delimitadores e espaços
        s = ClearUtil.refina(s);

        //verificar se é o primeiro nível de hierarquia.
        if (s.substring(3, 9).equals("000000")) {
            // Example: 001000000 has 000000 after its first group, so it is a first-level code
            // with no parent to look up.
            return true;
        } else if (s.substring(6, 9).endsWith("000")) {
            // Example: 001002000 ends in 000, so validarNivel1 looks for its parent 001000000.
            return validarNivel1(s);
        } else {
            // Example: 001002003 falls through to validarNivel2, which looks for its parent
            // 001002000.
            return validarNivel2(s);
        }
    }

    private void initFields() {
        // From here on the table holds CentroCustoEmpresa objects, which getCentroCustoEmpresa and
        // adicionarEmpresa cast each row to.
        tblEmpresas.setModel(new CentroCustoEmpTableModel(null));
        tblEmpresas.setColumnModel(new CentroCustoEmpCollumnModel());
        tblEmpresas.setReadWrite();
        btnPesquisarEmpresa.addActionListener(this);
        btnRemoverEmpresa.addActionListener(this);
        // Column count matches the 200 given to FixedLengthDocument for this field in
        // initComponents.
        txtDescricao.setColumns(200);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left unchanged.
        if (currentObject != null) {
            CentroCusto cc = (CentroCusto) currentObject;

            txtIdentificador.setLong(cc.getIdentificador());
            //Verificando o tipo do código para colocar no campo txtTipoCodigo.
            if (cc.getMarca().shortValue() == EnumConstSinteticoAnalitico.ANALITICO.getValue()) {
                txtTipoCodigo.setText("Analítico");
            } else {
                txtTipoCodigo.setText("Sintético");
            }
            txtDescricao.setText(cc.getNome());
            txtDataCadastro.setCurrentDate(cc.getDataCadastro());
            txtEmpresa.setEmpresa(cc.getEmpresa());
            dataAtualizacao = cc.getDataAtualizacao();
            // Shown as the field's value, which isValidBeforeSave reads: a cost centre found again
            // is then saved when edited (text alone left the value empty, and the code locked).
            txtConta.setValue(cc.getCodigo());
            // Loads the record's company links into the table that getCentroCustoEmpresa later
            // reads back on save.
            tblEmpresas.addRows(cc.getCentroCustoEmpresa(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new CentroCusto is built every time instead of changing the loaded one, so each value
        // the save needs, including dataAtualizacao, is copied from the screen or this panel's
        // fields.
        CentroCusto vo = new CentroCusto();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setNome(txtDescricao.getText());
        vo.setDataAtualizacao(dataAtualizacao);

        // O código deve ser tratado na hora de salvar para ficar da forma correta na base de dados.
        vo.setCodigo(ClearUtil.refina(txtConta.getString()));

        //Se o código estiver informado, verificar que tipo de conta que é para salvar no VO.
        if (vo.getCodigo() != null) {
            // Marca follows the same rule as preencherCodigo: 001002000 becomes SINTETICO and
            // 001002003 ANALITICO; a null or blank code leaves marca unset.
            if (vo.getCodigo().trim().length() > 0) {
                if (vo.getCodigo().endsWith("000")) {
                    vo.setMarca(EnumConstSinteticoAnalitico.SINTETICO.getValue());
                } else {
                    vo.setMarca(EnumConstSinteticoAnalitico.ANALITICO.getValue());
                }
            }
        }

        // Links each company row back to this new VO before it becomes currentObject.
        vo.setCentroCustoEmpresa(getCentroCustoEmpresa(vo));

        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // super.clearScreen runs first so the date, company name and type set below are not wiped
        // by it.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        // Shows the logged-in company's person name as text only; no Empresa object is set on the
        // field here.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtTipoCodigo.clear();
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getCentroCustoDAO();
    }

    /**
     * Verifica se pode excluir o centro de custo. Não pode excluir o
     * sintético se existir algum analítico classificado por ele.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        // The hierarchy check runs before super.deleteAction; a blocked delete becomes an
        // ExceptionService, and both that and any failure from the base delete are logged and
        // rethrown to the caller.
        try{
            if (verificaExclusaoSinteticoComAnalitico()) {
                super.deleteAction();
            } else {
                throw new ExceptionService("Não é possível apagar o Centro de Custo Sintético.\nExistem domínios analíticos classificados por ele!");
            }
        } catch (ExceptionService ex){
            logger.error(ex.getMessage(), ex);
            throw ex;
        }
    }

    /**
     * Asks the cost-centre service action validarCentroCustoAnalitico about the given code, passed
     * as the codigo attribute; a service error shows a dialog and yields false.
     */
    public boolean verificarSintetica(String cod) {
        Service s;
        s = (ServiceFactory.getCentroCustoService());
        CoreRequestContext req = new CoreRequestContext();
        req.setAttribute("codigo", cod);
        Boolean result;
        try {
            result = (Boolean) s.execute(req, "validarCentroCustoAnalitico");
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao tentar validar o Centro de Custo.");
            result = false;
        }
        return result;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Save errors are checked with ExceptionUtilities.findMessage for the unique-key name
            // UNQ1_CENTRO_CUSTO.
            super.confirmAction();
        } catch (ExceptionService ex) {
            //Violação da chave única ao tentar cadastrar o mesmo código.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CENTRO_CUSTO")) {
                // Focus moves to the code before clearScreen resets the form, and the original
                // exception is replaced by a readable message about the duplicate code.
                txtConta.requestFocus();
                clearScreen();
                throw new ExceptionService("Já existe Centro de Custo cadastrado com o mesmo Código.");
            } else {
                //Se não for a exceção esperada continua o comportamento padrão.
                throw ex;
            }
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;

        // vo is currentObject, so the description check reads the name stored there, while the
        // code check reads the field's formatted value.
        CentroCusto vo = (CentroCusto) currentObject;

        // With no value in the code field, the field and type label are reset, focus returns to
        // the code and the save stops.
        if (txtConta.getValue() == null) {
            ContatoDialogsHelper.showError("Informe um código para o Centro de Custo!");
            txtConta.setValue(null);
            txtConta.requestFocus();
            txtTipoCodigo.setText("");
            return false;
        }
        // TextValidation.validateRequired decides whether the stored description counts as filled
        // in.
        retValue = TextValidation.validateRequired(vo.getNome());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        // Reads the key from currentObject, which must be a CentroCusto here.
        return ((CentroCusto) currentObject).getIdentificador();
    }

    public boolean verificaExclusaoSinteticoComAnalitico() {
        // Returns true when deletion may go ahead: at once for any marca other than sintético, and
        // for a sintético record only when no analítico code starts with its prefix.
        CentroCusto sintetico = (CentroCusto) currentObject;
        List centrosCusto;
        String dois;
        //primeiro verifica se o centro de custo corrente é sintético.
        if (sintetico.getMarca().shortValue() == EnumConstSinteticoAnalitico.SINTETICO.getValue()) {
            // The prefix is the first group for a first-level sintético and the first two groups
            // for a second-level one, so only analítico codes under it block the delete.
            dois = sintetico.getCodigo().substring(3, 9).equals("000000") ? sintetico.getCodigo().substring(0, 3) : sintetico.getCodigo().substring(0, 6);
            try {
                // Example: sintético 001000000 gives prefix 001 and 001002000 gives 001002; the
                // criteria then match analítico records whose codigo starts with that prefix, such
                // as 001002003.
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getCentroCustoDAO().getVOClass());
                b.and().equal("marca", EnumConstSinteticoAnalitico.ANALITICO.getValue());
                b.and().likeRight("codigo", dois);
                // One or more matches block the delete; a null result is treated like no match.
                centrosCusto = Service.executeSearch(b);
                //Se não existe nenhum analítico classificado por ele, permite excluir o sintético.
                if (centrosCusto == null || centrosCusto.isEmpty()) {
                    return true;
                } else {
                    return false;
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao pesquisar os Centros de Custos.");
                // A search failure blocks the delete.
                return false;
            }
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void editAction() throws ExceptionService {
        // An existing record's code and type are locked, so txtContaFocusLost skips
        // preencherCodigo while editing.
        txtConta.setEditable(false);
        txtTipoCodigo.setEditable(false);
        txtDescricao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record unlocks them so the typed code is validated on focus loss.
        txtConta.setEditable(true);
        txtTipoCodigo.setEditable(true);
        txtConta.requestFocus();
    }

    /**
     * Método responsável por limpar os campos código e tipo de código
     */
    private void clearCodigoCentroCusto() {
        txtConta.clear();
        txtTipoCodigo.clear();
    }

    /**
     * Verifica se o código passado como parâmetro já está cadastrado para um
     * objeto.
     *
     * @param codigo
     * @return verdadeiro se já há um cadastrado com o mesmo código e falso se
     * não existir.
     */
    private boolean centroCustoJaCadastro(String codigo) throws ExceptionService {
        //Removendo os delimitadores e espaços.
        codigo = ClearUtil.refina(codigo);
        // Looks up the refined code by exact codigo through the cost-centre DAO; any returned row,
        // one or many, counts as already registered.
        List h = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getCentroCustoDAO(), "codigo", codigo, 0, null, true);
        if (h.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Verifica se o centro de custo sintético do primeiro nível está cadastrado.
     *
     * @param s código do centro de custo para verificar se o centro
     * de custo sintético está cadastrado.
     * @return verdadeiro se o código estiver cadastrado ou se ocorrer algum
     * erro de uma exceção, e falso se não estiver cadastrado.
     */
    private boolean validarNivel1(String s) {
        //Removendo os delimitadores de código
        s = ClearUtil.refina(s);
        List<CentroCusto> lista;
        BaseCriteria b;
        try {
            b = BaseCriteria.create(DAOFactory.getInstance().getCentroCustoDAO().getVOClass());
            // Example: 001002000 gives the parent code 001000000; the criteria match codigo only.
            b.and().equal("codigo", s.substring(0, 3) + "000000");
            lista = Service.executeSearch(b);
            if (lista == null || lista.isEmpty()) {
                return false;
            } else {
                return true;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar o Centro de Custo.");
            // The code is cleared here, but true is returned, so preencherCodigo shows no second,
            // hierarchy error.
            clearCodigoCentroCusto();
            return true;
        }
    }

    /**
     * Verifica se o centro de custo sintético do segundo nível está cadastrado.
     *
     * @param s código do centro de custo analítico para verificar se o centro
     * de custo sintético está cadastrado.
     * @return verdadeiro se o código estiver cadastrado ou se ocorrer algum
     * erro de uma exceção, e falso se não estiver cadastrado.
     */
    private boolean validarNivel2(String s) {
        //Removendo os delimitadores de código
        s = ClearUtil.refina(s);
        List<CentroCusto> lista;
        BaseCriteria b;
        try {
            // Se o primeiro ou o segundo nível for zero, retorna falso.
            if (s.substring(0, 3).equals("000") || s.substring(3, 6).equals("000")) {
                return false;
            }
            // Example: 001002003 is searched as 001002000, while 000002003 and 001000003 are
            // refused above before any search.
            b = BaseCriteria.create(DAOFactory.getInstance().getCentroCustoDAO().getVOClass());
            b.and().equal("codigo", s.substring(0, 6) + "000");
            lista = Service.executeSearch(b);
            if (lista == null || lista.isEmpty()) {
                return false;
            } else {
                return true;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar o Centro de Custo.");
            clearCodigoCentroCusto();
            return true;
        }
    }

    @Override
    public void cloneObject() throws Exception {
        // Cloning is refused with a message and nothing is copied.
        DialogsHelper.showError("Operação não permitida.");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by event source; events from any other component do nothing.
        if (e.getSource().equals(btnRemoverEmpresa)) {
            removerEmpresa();
        } else if (e.getSource().equals(btnPesquisarEmpresa)) {
            adicionarEmpresa();
        }
    }

    private void removerEmpresa() {
        tblEmpresas.deleteSelectedRowsFromStandardTableModel();
    }

    private void adicionarEmpresa() {
        // Companies come from a lookup over the Empresa DAO through finderLista.
        List emp = finderLista(DAOFactory.getInstance().getEmpresaDAO());
        List toAdd = new ArrayList();
        // Skips companies already linked, comparing with Empresa.equals against each row's
        // empresa: with a row for A and a selection of A and B, only B gets a new
        // CentroCustoEmpresa.
        for (Object o : emp) {
            boolean achou = false;
            for (Object ob : tblEmpresas.getObjects()) {
                if (((CentroCustoEmpresa) ob).getEmpresa().equals(o)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                CentroCustoEmpresa cc = new CentroCustoEmpresa();
                cc.setEmpresa((Empresa) o);
                toAdd.add(cc);
            }
        }
        // All new rows are added in one call after the loop.
        tblEmpresas.addRows(toAdd, true);
    }

    private List<CentroCustoEmpresa> getCentroCustoEmpresa(CentroCusto vo) {
        // Sets the back-reference on every row, including rows loaded with the record, before the
        // list from getObjects is handed to the VO.
        for (Object o : tblEmpresas.getObjects()) {
            ((CentroCustoEmpresa) o).setCentroCusto(vo);
        }
        return tblEmpresas.getObjects();
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the report frame with an individual report and the cost-centre listing, keyed
        // Individual and Listagem.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualFrame());
        relatorio.putPanel("Listagem", new ListagemCentroCustoFrame());
        relatorio.setVisible(true);
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Passes false to the base search rather than keeping its default.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // Ignores the caller's useClassFilter and always searches by key without the class filter.
        super.findFromPrimaryKey(key, false);

    }
}
