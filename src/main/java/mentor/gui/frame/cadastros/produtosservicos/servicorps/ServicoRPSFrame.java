/*
 * Edits one ServicoRPS record in a form panel. currentObjectToScreen copies an entity's values
 * into the widgets, screenToCurrentObject builds a new ServicoRPS from them, and isValidBeforeSave
 * checks the required values one by one, stopping at the first that is missing. afterShow fills
 * the Modelo RPS and Tipo Item Sped combo boxes from the database and refuses to open the screen
 * when no Modelo RPS exists. The service group is held in the grupoServico field. That field is
 * set by the search button, or by a lookup that runs when the group id or code box loses focus,
 * and it is the field that gets saved, not the group text boxes. dataAtualizacao is kept outside
 * the widgets in the same way, so a loaded record's update timestamp is written back unchanged.
 */
package mentor.gui.frame.cadastros.produtosservicos.servicorps;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.GrupoServicoRPS;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TipoItemSped;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class ServicoRPSFrame extends BasePanel implements FocusListener, ActionListener {

    /**
     * No widget shows this value. currentObjectToScreen stores it, screenToCurrentObject copies it
     * into the new entity, and clearScreen resets it to null, so a new record never inherits the
     * previous record's timestamp.
     */
    private Timestamp dataAtualizacao;
    /**
     * One logger shared by all instances and keyed to the ServicoRPS entity class. Both lookup
     * methods and afterShow write their ExceptionService failures to it.
     */
    private static final TLogger logger = TLogger.get(ServicoRPS.class);
    /**
     * The group that screenToCurrentObject saves. Typing in the group boxes alone does not change
     * it; only a non-null finder choice, a lookup, loading a record or clearScreen assigns it.
     */
    private GrupoServicoRPS grupoServico;

    public ServicoRPSFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the widget tree and places everything in one GridBagLayout column of the main panel.
     * Rows in use: 0 header, 1–2 auxiliary code, 3 check box, 6 group panel, 7–8 discriminação,
     * 9–10 Tipo Item Sped, 11–12 Modelo RPS, 13 Produto PCP, 14 plano de conta, 15 centro de
     * custo. GridBagLayout gives empty rows zero height, so the gaps at 4 and 5 take no space.
     */
    private void initComponents() {

        pnlHeader = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        pnlProdutoPCP = new SearchEntityFrame();
        lblDiscriminacao = new ContatoLabel();
        lblModeloRPS = new ContatoLabel();
        cmbModeloRPS = new ContatoComboBox();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        contatoPanel1 = new ContatoPanel();
        pnlGrupoServico = new ContatoPanel();
        txtIdServico = new ContatoLongTextField();
        txtDescricaoServico = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        btnFindGrupoServico = new ContatoButton();
        txtCodigoServico = new ContatoTextField();
        pnlCentroCusto = new CentroCustoSearchFrame();
        lblModeloRPS1 = new ContatoLabel();
        cmbTipoItemSped = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        txtCodigoAuxiliarServico = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        txtDiscriminacao = new ContatoTextArea();
        chcObrigarVincularCRMAT = new ContatoCheckBox();

        // Only the main panel gets an explicit layout here. pnlHeader and pnlGrupoServico are
        // given GridBagConstraints below as well, so they rely on ContatoPanel already using a
        // constraint-based layout.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHeader.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setMaximumSize(new Dimension(100, 18));
        txtIdentificador.setMinimumSize(new Dimension(100, 19));
        txtIdentificador.setPreferredSize(new Dimension(100, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHeader.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setMinimumSize(new Dimension(89, 19));
        txtDataCadastro.setPreferredSize(new Dimension(89, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 200-pixel left inset pushes the registration date away from the identifier, leaving
        // a fixed gap in the header row.
        gridBagConstraints.insets = new Insets(0, 200, 0, 0);
        pnlHeader.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlHeader, gridBagConstraints);

        pnlProdutoPCP.setBorder(BorderFactory.createTitledBorder("Produto PCP"));
        pnlProdutoPCP.setMinimumSize(new Dimension(782, 63));
        pnlProdutoPCP.setPreferredSize(new Dimension(782, 63));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The gridy value, not the order of the add calls, sets each component's vertical
        // position. This panel is added before rows 7 to 12 but still appears below them.
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlProdutoPCP, gridBagConstraints);

        lblDiscriminacao.setText("Discriminação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDiscriminacao, gridBagConstraints);

        lblModeloRPS.setText("Modelo RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblModeloRPS, gridBagConstraints);

        cmbModeloRPS.setMinimumSize(new Dimension(450, 25));
        cmbModeloRPS.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbModeloRPS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPlanoContaGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

        pnlGrupoServico.setBorder(BorderFactory.createEtchedBorder());
        pnlGrupoServico.setMinimumSize(new Dimension(780, 50));
        // The group panel has a fixed 780 by 50 size. Inside it, row 1 holds id, code, description
        // and button at columns 0 to 3, and the two labels above them have no explicit cell.
        pnlGrupoServico.setPreferredSize(new Dimension(780, 50));
        txtIdServico.setMinimumSize(new Dimension(70, 19));
        txtIdServico.setPreferredSize(new Dimension(70, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlGrupoServico.add(txtIdServico, gridBagConstraints);

        txtDescricaoServico.setMinimumSize(new Dimension(485, 19));
        txtDescricaoServico.setPreferredSize(new Dimension(485, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlGrupoServico.add(txtDescricaoServico, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlGrupoServico.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Código Servico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlGrupoServico.add(contatoLabel2, gridBagConstraints);

        btnFindGrupoServico.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnFindGrupoServico.setText("Pesquisar");
        btnFindGrupoServico.setMaximumSize(new Dimension(120, 20));
        btnFindGrupoServico.setMinimumSize(new Dimension(120, 20));
        btnFindGrupoServico.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx 1.0 on the last column hands all spare width to the button's cell. Because the
        // button is anchored at the start, the id, code and description boxes stay packed to the
        // left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        pnlGrupoServico.add(btnFindGrupoServico, gridBagConstraints);

        txtCodigoServico.setMinimumSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlGrupoServico.add(txtCodigoServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlGrupoServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This is the only component in the main panel with both weights set to 1.0. Its bottom
        // row and single column take all the extra space, so every component stays anchored at the
        // top-left when the frame grows.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        lblModeloRPS1.setText("Tipo Item Sped");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblModeloRPS1, gridBagConstraints);

        cmbTipoItemSped.setMinimumSize(new Dimension(450, 25));
        cmbTipoItemSped.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoItemSped, gridBagConstraints);

        contatoLabel3.setText("Código auxiliar serviço, Sped Pis cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtCodigoAuxiliarServico, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(780, 200));
        jScrollPane1.setPreferredSize(new Dimension(780, 200));

        txtDiscriminacao.setColumns(20);
        txtDiscriminacao.setRows(5);
        // The text area sits inside the scroll pane, so text longer than the fixed 780 by 200
        // viewport scrolls rather than resizing the form.
        jScrollPane1.setViewportView(txtDiscriminacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        chcObrigarVincularCRMAT.setText("Obrigar vincular CRM - Assistencia Tecnica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcObrigarVincularCRMAT, gridBagConstraints);
    }

    /**
     * Wires behaviour after the layout exists; the constructor calls it only after initComponents,
     * because every field it touches is created there. The description box is read-only because
     * only preencheGrupoServico fills it, from the chosen group. The id and code boxes get this
     * panel as their focus listener, which starts the lookups in focusLost. The button gets this
     * panel as its action listener.
     */
    private void initFields(){

        txtDescricaoServico.setReadOnly();
        txtIdServico.addFocusListener(this);
        txtCodigoServico.addFocusListener(this);
        txtDiscriminacao.setColuns(2000);
        txtDiscriminacao.setLineWrap(true);
        btnFindGrupoServico.addActionListener(this);

        pnlProdutoPCP.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        // The plano de conta search takes a filter that keeps only rows whose ativo column equals
        // the SIM constant's value. The product and centro de custo searches get their DAO with no
        // filter.
        pnlPlanoContaGerencial.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
    }

    /**
     * Does nothing when currentObject is null. Every widget, and the two hidden fields, is
     * overwritten from the entity in the order shown.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ServicoRPS vo = (ServicoRPS) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDiscriminacao.setText(vo.getDiscriminacao());
            pnlProdutoPCP.setCurrentObject(vo.getProdutoPCP());
            pnlProdutoPCP.currentObjectToScreen();
            pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGerencial());
            pnlPlanoContaGerencial.currentObjectToScreen();
            cmbModeloRPS.setSelectedItem(vo.getModeloRPS());
            // preencheGrupoServico does nothing for a null group. A record without a group
            // therefore leaves whatever id, code and description the boxes already show, while
            // grupoServico itself becomes null on the next line.
            preencheGrupoServico(vo.getGrupoServicoRPS());
            grupoServico = vo.getGrupoServicoRPS();
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            cmbTipoItemSped.setSelectedItem(vo.getTipoItemSped());
            txtCodigoAuxiliarServico.setText(vo.getCodigoAuxiliarServico());
            chcObrigarVincularCRMAT.setSelectedFlag(vo.getObrigarVincularCRMAt());
        }
    }

    /**
     * Always builds a new ServicoRPS rather than updating the loaded instance. Every field comes
     * from the widgets or the two hidden fields, and the result replaces currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        ServicoRPS vo = new ServicoRPS();
        // The identifier is copied only when the box has text, so a record that has never been
        // saved keeps the entity's default identifier instead of a parsed empty string.
        if (txtIdentificador.getText()!=null && txtIdentificador.getText().length() > 0){
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDiscriminacao(txtDiscriminacao.getText());
        vo.setProdutoPCP((Produto) pnlProdutoPCP.getCurrentObject());
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setModeloRPS((ModeloRPS) cmbModeloRPS.getSelectedItem());
        // The group comes from the grupoServico field, not from the group text boxes. Text typed
        // there counts only once a lookup or the finder has set the field.
        vo.setGrupoServicoRPS(grupoServico);
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setTipoItemSped((TipoItemSped) cmbTipoItemSped.getSelectedItem());
        vo.setCodigoAuxiliarServico(txtCodigoAuxiliarServico.getText());
        vo.setObrigarVincularCRMAt(chcObrigarVincularCRMAT.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOServicoRPS();
    }

    /**
     * Returns false at once when currentObject is null. Otherwise it checks, in this order,
     * auxiliary code, discriminação, Tipo Item Sped, Modelo RPS, group and plano de conta, and the
     * first missing one shows its message and ends the check. For example, an entity with a code
     * and a discriminação but no Tipo Item Sped reports only the Tipo Item Sped error and focuses
     * that combo. If every check passes, retValue is true when the method reaches its final
     * return.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ServicoRPS vo = (ServicoRPS) currentObject;
        if (vo == null) {
            return false;
        } else {
            retValue = TextValidation.validateRequired(vo.getCodigoAuxiliarServico());
            if (!retValue) {
                DialogsHelper.showError("Código auxiliar do serviço é obrigatório!");
                txtCodigoAuxiliarServico.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getDiscriminacao());
            if (!retValue) {
                DialogsHelper.showError("Discriminação é obrigatório!");
                txtDiscriminacao.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getTipoItemSped());
            if (!retValue) {
                DialogsHelper.showError("Tipo Item Sped é obrigatório!");
                cmbTipoItemSped.requestFocus();
                return false;
            }
            // The Modelo RPS and group checks show an error but move focus nowhere, unlike the
            // other four.
            retValue = TextValidation.validateRequired(vo.getModeloRPS());
            if (!retValue) {
                DialogsHelper.showError("Modelo RPS é obrigatório!");
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getGrupoServicoRPS());
            if (!retValue) {
                DialogsHelper.showError("Modelo Grupo Serviços RPS é obrigatório!");
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
            if (!retValue) {
                DialogsHelper.showError("Plano de Conta Gerencial é obrigatório!");
                pnlPlanoContaGerencial.requestFocus();
                return false;
            }
        }
        return retValue;
    }

    /**
     * The base class's afterShow runs first. The two loads then fill the combos with every Modelo
     * RPS and every Tipo Item Sped row found.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            List ob = Service.simpleFindAll(DAOFactory.getInstance().getDAOModeloRPS());
            // A null or empty result stops the screen with a FrameDependenceException whose
            // LinkClass carries the message asking the user to register a Modelo RPS first. The
            // catch below handles only ExceptionService, so this exception passes straight out to
            // the caller.
            if (ob == null || ob.isEmpty()) {
                LinkClass l = new LinkClass(StaticObjects.class).setTexto("Primeiro, cadastre o Modelo RPS.");
                throw new FrameDependenceException(l);
            } else {
                cmbModeloRPS.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            // A failed Modelo RPS query is logged and then turned into a FrameDependenceException,
            // so in this case the screen also refuses to open.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("erro ao pesquisar Modelo RPS");
        }

        List ob;
        try {
            ob = Service.simpleFindAll(DAOFactory.getInstance().getTipoItemSpedDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Tipo Item Sped." + e.getMessage());
        }

        // An empty or null Tipo Item Sped result raises nothing; the combo keeps its current
        // model, and isValidBeforeSave later rejects the missing selection.
        if (ob != null && !ob.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(ob.toArray());
            cmbTipoItemSped.setModel(model);
        }
    }

    /**
     * After the base panel's clearing, the registration date is set to the current time, and the
     * two hidden fields are reset so a new record keeps no timestamp or group from the record
     * shown before.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        grupoServico = null;
    }

    /**
     * Left empty, so this panel chooses no widget to focus when it asks for a first focus.
     */
    @Override
    public void getFirstFocus() {
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnFindGrupoServico;
    /**
     * Its flag is read and written with setSelectedFlag and isSelectedFlag, which convert between
     * the check box and the entity's obrigarVincularCRMAt value.
     */
    private ContatoCheckBox chcObrigarVincularCRMAT;
    private ContatoComboBox cmbModeloRPS;
    private ContatoComboBox cmbTipoItemSped;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDiscriminacao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblModeloRPS;
    private ContatoLabel lblModeloRPS1;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlGrupoServico;
    private ContatoPanel pnlHeader;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private SearchEntityFrame pnlProdutoPCP;
    /**
     * Required on save; an empty value fails the first check in isValidBeforeSave.
     */
    private ContatoTextField txtCodigoAuxiliarServico;
    /**
     * Losing focus starts procurarGrupoServicoCodigo, which searches the groups by this code.
     */
    private ContatoTextField txtCodigoServico;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricaoServico;
    private ContatoTextArea txtDiscriminacao;
    /**
     * Losing focus starts procurarGrupoServicoId, which loads the group with this primary key.
     */
    private ContatoLongTextField txtIdServico;
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the search button is registered with this listener, so any other source is ignored.
        if(e.getSource().equals(btnFindGrupoServico)){
            findGrupoServico();
        }
    }

    /**
     * Opens the generic finder for GrupoServicoRPS and applies the chosen group to the field and
     * the three boxes.
     */
    private void findGrupoServico(){
        // When the code box has focus, transferFocus takes it away, which through focusLost starts
        // the code lookup for whatever was typed there. txtIdentificador has no focus listener in
        // this class.
        if(txtCodigoServico.hasFocus()){
            txtCodigoServico.transferFocus();
        }else if(txtIdentificador.hasFocus()){
            txtIdentificador.transferFocus();
        }
        Object obj = finder(CoreDAOFactory.getInstance().getDAOGrupoServicoRPS());
        // A cancelled finder returns null. grupoServico and the group text fields then keep the
        // group already chosen, because they are replaced only on a non-null choice.
        if(obj!=null){
            grupoServico = (GrupoServicoRPS) obj;
            preencheGrupoServico(grupoServico);
        }
    }

    /**
     * Copies code, id and description from the group into the three boxes. The parameter shadows
     * the field of the same name, so this method never changes the grupoServico field; callers
     * assign it themselves.
     */
    private void preencheGrupoServico(GrupoServicoRPS grupoServico){
        if(grupoServico!=null){
            txtCodigoServico.setText(grupoServico.getCodigoServico());
            txtIdServico.setLong(grupoServico.getIdentificador());
            txtDescricaoServico.setText(grupoServico.getDescricao());
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Focus leaving either the group id box or the group code box starts a lookup; focus leaving
     * any other widget does nothing here.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if(e.getSource().equals(txtIdServico)){
            procurarGrupoServicoId();
        }else if(e.getSource().equals(txtCodigoServico)){
            procurarGrupoServicoCodigo();
        }
    }

    /**
     * Looks up the group by primary key. An id of zero or below does nothing, so clearing the box
     * to 0 keeps the current group. A found group is copied into the boxes. A missing one leaves
     * grupoServico null and clears the boxes; for example, id 42 with no row for it shows the info
     * message and the boxes become empty.
     */
    private void procurarGrupoServicoId(){
        try {
            Long id = txtIdServico.getLong();
            if(id > 0){
                grupoServico = (GrupoServicoRPS) Service.simpleFindByPrimaryKey(
                        CoreDAOFactory.getInstance().getDAOGrupoServicoRPS(), id);
                if(grupoServico!=null){
                    preencheGrupoServico(grupoServico);
                } else {
                    DialogsHelper.showInfo("Nenhum registo encontrado!");
                    clearGrupoServico();
                }
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao buscar grupo de serviço!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Looks up the group by codigoServico. An empty code skips the query. When several groups
     * share the code, the first element of the returned list, ordered by codigoServico, is used.
     */
    private void procurarGrupoServicoCodigo(){
        try {
            String codigo = txtCodigoServico.getText();
            if(!codigo.isEmpty()){
                List<GrupoServicoRPS> gruposServico = (List<GrupoServicoRPS>) Service.simpleFindByCriteria(
                        CoreDAOFactory.getInstance().getDAOGrupoServicoRPS(), "codigoServico",
                            codigo, 0, "codigoServico", true);
                if(!gruposServico.isEmpty()){
                    grupoServico = gruposServico.get(0);
                    preencheGrupoServico(grupoServico);
                } else {
                    DialogsHelper.showInfo("Nenhum registo encontrado!");
                    clearGrupoServico();
                }
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao buscar grupo de serviço!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Empties only the id, code and description boxes; grupoServico is not touched here, so
     * callers decide separately what to do with it.
     */
    private void clearGrupoServico(){
        txtDescricaoServico.clear();
        txtCodigoServico.clear();
        txtIdServico.clear();
    }
}
