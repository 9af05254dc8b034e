/*
 * Swing form for a forecast record made of a header (identifier, company, registration date,
 * description) and a list of items. The items are edited in an embedded item panel on the "Itens"
 * tab and listed in a table on the "Previsao" tab. currentObjectToScreen copies a loaded record
 * into the fields, the item panel and the table. screenToCurrentObject builds a new record from
 * those fields and from the item panel's list, linking each item back to it. The "Atualizar
 * Tabela" button asks the order service for a real value for each table row and writes it into
 * that item. The dataAtualizacao field carries the last update timestamp between loading and
 * saving, since no input field edits it.
 */
package mentor.gui.frame.dadosbasicos.vendasgruposituacao;

import com.touchcomp.basementor.model.vo.ItemPrevisaoGrupoSituacao;
import com.touchcomp.basementor.model.vo.PrevisaoGrupoSituacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.vendasgruposituacao.itemprevisao.ItemPrevisaoGrupoSituacaoFrame;
import mentor.gui.frame.dadosbasicos.vendasgruposituacao.itemprevisao.model.ItemPrevGrupoColumnModel;
import mentor.gui.frame.dadosbasicos.vendasgruposituacao.itemprevisao.model.ItemPrevGrupoTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.ExceptionUtilities;

@SuppressWarnings({"serial", "cast"})
public class PrevisaoGrupoSituacaoFrame extends BasePanel implements AfterShow, New{

    // Used only by atualizarTabela to log service failures before the error dialog is shown.
    private final static TLogger logger = TLogger.get(PrevisaoGrupoSituacaoFrame.class);
    // Created at field initialisation, so it already exists when the constructor body places it in
    // scrollItens; its list is both what gets saved and what fills tblPrevisao.
    private ItemPrevisaoGrupoSituacaoFrame pnlItemPrevisao = new ItemPrevisaoGrupoSituacaoFrame();
    // Set from the loaded record, reset to null by clearScreen, and written into both
    // dataAtualizacao and ultimaApuracao of the record built on save.
    private Timestamp dataAtualizacao;


    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel12;
    private JScrollPane jScrollPane4;
    private ContatoScrollPane scrollItens;
    protected ContatoTabbedPane tabbed;
    private ContatoTable tblPrevisao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoDateTimeTextField txtUltimaApuracao;

    // Order matters: scrollItens only exists after initComponents, and inicializarTabela must run
    // after it to replace the placeholder table model created there.
    public PrevisaoGrupoSituacaoFrame() {
        initComponents();
        scrollItens.setViewportView(pnlItemPrevisao);
        pnlItemPrevisao.setPrevisao(this);
        inicializarTabela();
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        tabbed = new ContatoTabbedPane();
        contatoPanel12 = new ContatoPanel();
        scrollItens = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblPrevisao = new ContatoTable();
        contatoLabel3 = new ContatoLabel();
        txtUltimaApuracao = new ContatoDateTimeTextField();
        contatoButton1 = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // 18 is GridBagConstraints.NORTHWEST; the same value is used for most components below,
        // keeping them pinned to the top-left of their cells.
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setText("");
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 15, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new java.awt.Insets(0, 128, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        // The only header component with horizontal weight, so it absorbs the extra width and the
        // header row stays packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel2.setText("Descricao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 10, 0);
        add(txtDescricao, gridBagConstraints);

        tabbed.setPreferredSize(new java.awt.Dimension(985, 850));
        tabbed.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                tabbedStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        // fill 1 is BOTH and anchor 23 is FIRST_LINE_START, so the item panel's scroll pane grows
        // to fill the whole "Itens" tab.
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel12.add(scrollItens, gridBagConstraints);

        tabbed.addTab("Itens", contatoPanel12);

        jScrollPane4.setMinimumSize(new Dimension(700, 292));
        jScrollPane4.setPreferredSize(new Dimension(700, 292));

        // Placeholder model with four empty columns; the constructor replaces it via
        // inicializarTabela before the panel is shown.
        tblPrevisao.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblPrevisao.setMaximumSize(new java.awt.Dimension(300, 64));
        tblPrevisao.setMinimumSize(new java.awt.Dimension(300, 64));
        tblPrevisao.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane4.setViewportView(tblPrevisao);

        // Row 2 puts the table below the label (row 0) and the date/button row (row 1), with large
        // spans so it takes the remaining space of the tab.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
        contatoPanel1.add(jScrollPane4, gridBagConstraints);

        contatoLabel3.setText("Ultima Atualizacao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        txtUltimaApuracao.setMinimumSize(new java.awt.Dimension(130, 18));
        txtUltimaApuracao.setPreferredSize(new java.awt.Dimension(130, 18));
        txtUltimaApuracao.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtUltimaApuracao, gridBagConstraints);

        contatoButton1.setText("Atualizar Tabela");
        contatoButton1.setMinimumSize(new java.awt.Dimension(129, 23));
        contatoButton1.setPreferredSize(new java.awt.Dimension(129, 23));
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new java.awt.Insets(0, 40, 0, 0);
        contatoPanel1.add(contatoButton1, gridBagConstraints);

        tabbed.addTab("Previsao", contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 23 places the tabs below the header rows 0 to 3; the empty rows in between take no
        // height.
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(tabbed, gridBagConstraints);
    }

    // Registered as the tab change listener but does nothing, so switching tabs triggers no
    // reload.
    private void tabbedStateChanged(ChangeEvent evt){
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        atualizarTabela();
    }



    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtUltimaApuracao.setCurrentDate(dataAtualizacao);
        pnlItemPrevisao.setList(new ArrayList<ItemPrevisaoGrupoSituacao>());
        pnlItemPrevisao.clearScreen();
    }



    @Override
    public void currentObjectToScreen() {
        // The cast is done before the null check, which is harmless because casting null yields
        // null.
        PrevisaoGrupoSituacao vo = (PrevisaoGrupoSituacao) currentObject;
        if (currentObject != null) {
            if (vo.getIdentificador() != null)
                txtIdentificador.setLong(vo.getIdentificador());

            txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            // Only overwrites the display when the record has a timestamp; the Timestamp is turned
            // into a plain Date for the field.
            if(dataAtualizacao != null)
                txtUltimaApuracao.setCurrentDate(new Date(dataAtualizacao.getTime()));
            if(vo.getItemPrevisao() != null){
                // The record's item collection is copied into a new ArrayList, so adding or
                // removing items in the panel does not touch the record's collection until
                // screenToCurrentObject stores the list back. The first item is then shown, and
                // the table is cleared and refilled from the same list.
                pnlItemPrevisao.setList(new ArrayList<ItemPrevisaoGrupoSituacao>(vo.getItemPrevisao()));
                pnlItemPrevisao.first();
                pnlItemPrevisao.currentObjectToScreen();
                tblPrevisao.clear();
                tblPrevisao.addRows(pnlItemPrevisao.getList(), false);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built rather than mutating currentObject. The identifier is set only
        // when it is positive, so an empty or zero field leaves it null for a new record.
        PrevisaoGrupoSituacao vo = new PrevisaoGrupoSituacao();

        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0)
            vo.setIdentificador(txtIdentificador.getLong());

        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDescricao(txtDescricao.getText());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setUltimaApuracao(dataAtualizacao);
        vo.setItemPrevisao(pnlItemPrevisao.getList());
        // Each item gets its back reference to the new header object, so items that were linked to
        // a previously loaded instance now point to the one being saved.
        for (ItemPrevisaoGrupoSituacao v: vo.getItemPrevisao()) {
            v.setPrevisao(vo);
        }
        currentObject = vo;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if(ExceptionUtilities.findMessage(ex, "UNQ1_PREVISAO_GRUPO_SITUACAO")) {
                clearScreen();
                pnlItemPrevisao.clearScreen();
                throw new ExceptionService("Já existe uma Previsao cadastrada com mesma Descrição!");
            } else{
            	throw ex;
            }
        }
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getPrevisaoGrupoSituacaoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    public void inicializarTabela(){
        // Starts with an empty list. setReadWrite leaves the table's cells editable, unlike the
        // read-only header fields.
        getTblPrevisao().setModel(new ItemPrevGrupoTableModel(new ArrayList()));
        getTblPrevisao().setColumnModel(new ItemPrevGrupoColumnModel());
        getTblPrevisao().setAutoKeyEventListener(true);
        getTblPrevisao().setReadWrite();

    }

	@Override
	public void afterShow() throws FrameDependenceException {
		// Delegates to the item panel, whose FrameDependenceException propagates to the caller.
		pnlItemPrevisao.afterShow();
	}

    public ContatoTable getTblPrevisao() {
        return tblPrevisao;
    }

    public void setTblPrevisao(ContatoTable tblPrevisao) {
        this.tblPrevisao = tblPrevisao;
    }

    @Override
    public void initializeObject(Object o) {
        super.initializeObject(o);
    }

    public void atualizarItensTabela(){
        // Adds the item panel's current list to the table; unlike currentObjectToScreen, it does
        // not call tblPrevisao.clear() first.
        tblPrevisao.addRows(pnlItemPrevisao.getList(), false);
    }

    private void atualizarTabela(){
        // For each row, the same request object is refilled with the item's initial date, final
        // date, date type and situation-group identifier, then sent to the order service's
        // "findValoresPrevGrSitPed" operation. The returned Double becomes the item's real value.
        // The rows are the same objects held in the table, so repaint shows the new values, and
        // the collected list is then passed to addRows. Only ExceptionService is caught: it is
        // logged and an error dialog is shown, and items processed before the failure keep their
        // new values.
        try {
            List pedidos = new ArrayList();
            CoreRequestContext request = new CoreRequestContext();
        	List itemPrevisao = tblPrevisao.getObjects();
            for (Object o :  itemPrevisao) {
                ItemPrevisaoGrupoSituacao item = (ItemPrevisaoGrupoSituacao) o;
                request.setAttribute("dataInicial", item.getDataInicial());
                request.setAttribute("dataFinal", item.getDataFinal());
                request.setAttribute("tipoData", item.getTipoData());
                request.setAttribute("id", item.getGrupoDeSituacoes().getIdentificador());
                Double valor = (Double) ServiceFactory.getPedidoService().execute(request, "findValoresPrevGrSitPed");
                item.setValorReal(valor);
                pedidos.add(item);
            }
            tblPrevisao.repaint();
            tblPrevisao.addRows(pedidos, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atualizar a tabela.");
        }
    }

    public Integer validarData(final Date finalDate){
        // Returns the day of the month (1 to 31) of the given date, read through a default
        // Calendar; for example, a date falling on the 15th returns 15.
        Date data = finalDate;
        Calendar cal = null;
        cal = Calendar.getInstance();
        cal.setTime(data);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

	@Override
	public void newAction() throws ExceptionService {
		// Only the item panel is reset here; the header fields are reset through clearScreen.
		pnlItemPrevisao.clearScreen();
	}
}
