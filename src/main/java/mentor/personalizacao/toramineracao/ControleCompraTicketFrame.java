/*
 * A Swing form that edits one ControleCompraTicket as a three-level tree: grade-cor rows
 * (ControleCompraTicketProd), each with purchase items (ControleCompraTicketItem), each with
 * linked third-party fiscal tickets (ControleCompraTicketTic). The three tables work as master and
 * detail. Selecting a grade-cor row loads its items into the item table, and selecting an item
 * loads its tickets into the ticket table. The buttons go through actionPerformed to add or remove
 * grade-cor rows and items, and to pull matching tickets from the service. Editing item cells
 * recomputes totals and saldos. The BasePanel overrides copy the record between object and screen
 * and validate the whole tree before saving.
 */
package mentor.personalizacao.toramineracao;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ControleCompraTicket;
import com.touchcomp.basementor.model.vo.ControleCompraTicketItem;
import com.touchcomp.basementor.model.vo.ControleCompraTicketProd;
import com.touchcomp.basementor.model.vo.ControleCompraTicketTic;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.service.impl.ticketfiscalterceiros.ServiceTicketFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor.UnidadeFatFornecedorSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.personalizacao.toramineracao.model.ControleCompraTicketItemColumnModel;
import mentor.personalizacao.toramineracao.model.ControleCompraTicketItemTableModel;
import mentor.personalizacao.toramineracao.model.ControleCompraTicketProdColumnModel;
import mentor.personalizacao.toramineracao.model.ControleCompraTicketProdTableModel;
import mentor.personalizacao.toramineracao.model.ControleCompraTicketTicColumnModel;
import mentor.personalizacao.toramineracao.model.ControleCompraTicketTicTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ControleCompraTicketFrame extends BasePanel implements ActionListener {

	/**
	 * The service is looked up once, when the panel is built, and only recalcular uses it, to
	 * search for tickets to link.
	 */
	private final ServiceTicketFiscalTerceirosImpl serviceTicketFiscalTerceirosImpl = Context.get(ServiceTicketFiscalTerceirosImpl.class);
	
	/**
	 * No field on screen shows this value. screenToCurrentObject builds a new record each time, so
	 * this field carries the loaded value across, or the update timestamp would be lost on save.
	 */
	private Timestamp dataAtualizacao;
	private ContatoButton btnAdicionar;
	private ContatoButton btnPesquisarGradeCor;
	private ContatoButton btnRecalcular;
	private ContatoButton btnRemover;
	private ContatoButton btnRemoverGradeCor;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JScrollPane jScrollPane3;
	private ContatoLabel lblIdentificador;
	private ContatoPanel pnlAdicionarRemoverRecalcular;
	private ContatoPanel pnlPesquisarRemoverGradeCor;
	private UnidadeFatFornecedorSearchFrame pnlUnidadeFatFornecedor;
	private ContatoTable tblGradeCor;
	private ContatoTable tblItem;
	private ContatoTable tblTicket;
	private DataCadastroTextField txtDataCadastro;
	private EmpresaTextField txtEmpresa;
	private IdentificadorTextField txtIdentificador;

	/**
	 * The order matters. initComponents creates every widget, initFields needs them to exist
	 * before it registers listeners, and initTable replaces the placeholder table models that
	 * initComponents installed.
	 */
	public ControleCompraTicketFrame() {
		initComponents();
		initFields();
		initTable();

	}

	/**
	 * The panel listens to all five buttons itself, and actionPerformed tells them apart by the
	 * event source.
	 */
	private void initFields() {
		pnlUnidadeFatFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFaturamentoFornecedor());
		btnPesquisarGradeCor.addActionListener(this);
		btnRemoverGradeCor.addActionListener(this);
		btnAdicionar.addActionListener(this);
		btnRemover.addActionListener(this);
		btnRecalcular.addActionListener(this);
	}

	@SuppressWarnings("serial")
	private void initTable() {
		tblGradeCor.setModel(new ControleCompraTicketProdTableModel(new ArrayList<ControleCompraTicketProd>()));
		tblGradeCor.setColumnModel(new ControleCompraTicketProdColumnModel());
		// Mode 0 is ListSelectionModel.SINGLE_SELECTION, so getSelectedObject names one grade-cor,
		// which adicionar and remover rely on.
		tblGradeCor.getSelectionModel().setSelectionMode(0);
		tblGradeCor.setGetOutTableLastCell(false);
		tblGradeCor.setProcessFocusFirstCell(false);
		tblGradeCor.setReadWrite();
		// Loads the selected grade-cor's item list into the item table. When the selection becomes
		// empty, vo is null and the item table keeps the rows it had.
		tblGradeCor.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override public void valueChanged(ListSelectionEvent e) {
				ControleCompraTicketProd vo = (ControleCompraTicketProd) tblGradeCor.getSelectedObject();
				if (vo != null) {
					tblItem.addRows(vo.getControleCompraTicketItem(), false);
				}
			}
		});

		// The anonymous model overrides setValueAt, so each cell edit is first stored by super and
		// then drives the dependent values. The column indices must match the order in
		// ControleCompraTicketItemColumnModel. Columns 1 and 2 rebuild the total from quantity and
		// price per ton, column 3 derives the missing factor from the total, and column 7 runs the
		// saldo carry-over.
		tblItem.setModel(new ControleCompraTicketItemTableModel(new ArrayList<ControleCompraTicketItem>()) {
			@Override public void setValueAt(Object aValue, int row, int column) {
				super.setValueAt(aValue, row, column);
				ControleCompraTicketItem vo = (ControleCompraTicketItem) getObject(row);
				// recalcula os valores do item conforme a coluna editada
				if (isEquals(column, 1)) {
					calcularValorTotal(vo);
				} else if (isEquals(column, 2)) {
					calcularValorTotal(vo);
				} else if (isEquals(column, 3)) {
					calcularQuantidadeValorTonelada(vo);
				} else if (isEquals(column, 7)) {
					analisarDadosSaldo(vo);
				}
				// The saldo is recomputed after every edit, including columns not listed above, so
				// it reflects the item's current quantity, total and price.
				calcularSaldoQuantidadeValor(vo);
				tblItem.repaint();
			}
		});
		tblItem.setColumnModel(new ControleCompraTicketItemColumnModel());
		tblItem.getSelectionModel().setSelectionMode(0);
		tblItem.setGetOutTableLastCell(false);
		tblItem.setProcessFocusFirstCell(false);
		tblItem.setReadWrite();
		// Second level of the master and detail chain: choosing an item shows its linked tickets.
		tblItem.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override public void valueChanged(ListSelectionEvent e) {
				ControleCompraTicketItem vo = (ControleCompraTicketItem) tblItem.getSelectedObject();
				if (vo != null) {
					tblTicket.addRows(vo.getControleCompraTicketTic(), false);
					tblTicket.repaint();
				}
			}
		});

		// The ticket table is the leaf level, so it has no selection listener.
		tblTicket.setModel(new ControleCompraTicketTicTableModel(new ArrayList<ControleCompraTicketTic>()));
		tblTicket.setColumnModel(new ControleCompraTicketTicColumnModel());
		tblTicket.setReadWrite();

	}

	/**
	 * Example: 12.5 t at 80 per ton gives a total of 1000.
	 */
	private void calcularValorTotal(ControleCompraTicketItem vo) {
		vo.setValorTotal(vo.getQuantidade() * vo.getValorTonelada());
	}

	/**
	 * Runs after the total is edited. If the quantity has data, the price is recomputed, so total
	 * 900 with quantity 10 gives 90 per ton. Otherwise, if the price has data, the quantity is
	 * recomputed: 900 / 90 gives 10. When both are set, the quantity is kept and the price
	 * changes. When neither is set, nothing changes.
	 */
	private void calcularQuantidadeValorTonelada(ControleCompraTicketItem vo) {
		if (ToolMethods.isWithData(vo.getQuantidade())) {
			vo.setValorTonelada((vo.getValorTotal() / vo.getQuantidade()));
		} else if (ToolMethods.isWithData(vo.getValorTonelada())) {
			vo.setQuantidade((vo.getValorTotal() / vo.getValorTonelada()));
		}
	}

	/**
	 * GridBag layout. Row 0 holds the label. Row 1 holds identifier, date and empresa. Row 2 holds
	 * the unidade search. Row 3 holds the two button panels. Rows 4 and 5 hold the tables:
	 * grade-cor on the left spanning both rows, items at the top right, tickets at the bottom
	 * right.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {
		txtIdentificador = new IdentificadorTextField();
		lblIdentificador = new ContatoLabel();
		txtDataCadastro = new DataCadastroTextField();
		txtEmpresa = new EmpresaTextField();
		pnlUnidadeFatFornecedor = new UnidadeFatFornecedorSearchFrame();
		jScrollPane1 = new JScrollPane();
		tblGradeCor = new ContatoTable();
		jScrollPane2 = new JScrollPane();
		tblItem = new ContatoTable();
		jScrollPane3 = new JScrollPane();
		tblTicket = new ContatoTable();
		pnlPesquisarRemoverGradeCor = new ContatoPanel();
		btnPesquisarGradeCor = new ContatoButton();
		btnRemoverGradeCor = new ContatoButton();
		pnlAdicionarRemoverRecalcular = new ContatoPanel();
		btnAdicionar = new ContatoButton();
		btnRemover = new ContatoButton();
		btnRecalcular = new ContatoButton();

		setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(txtIdentificador, gridBagConstraints);

		lblIdentificador.setText("Identificador");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		add(lblIdentificador, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 150, 0, 0);
		add(txtDataCadastro, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(txtEmpresa, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		add(pnlUnidadeFatFornecedor, gridBagConstraints);

		jScrollPane1.setMinimumSize(new Dimension(300, 29));

		// Placeholder model only; initTable replaces it with the real table and column models.
		tblGradeCor.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
		jScrollPane1.setViewportView(tblGradeCor);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);
		add(jScrollPane1, gridBagConstraints);

		tblItem.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
		jScrollPane2.setViewportView(tblItem);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(5, 5, 0, 5);
		add(jScrollPane2, gridBagConstraints);

		tblTicket.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
		jScrollPane3.setViewportView(tblTicket);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// Only the ticket pane has weights, so it takes all the extra space when the panel grows.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		add(jScrollPane3, gridBagConstraints);

		btnPesquisarGradeCor.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); 
		btnPesquisarGradeCor.setText("Pesquisar Grade Cor");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new Insets(0, 0, 0, 3);
		pnlPesquisarRemoverGradeCor.add(btnPesquisarGradeCor, gridBagConstraints);

		btnRemoverGradeCor.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); 
		btnRemoverGradeCor.setText("Remover Grade Cor");
		btnRemoverGradeCor.setMaximumSize(new Dimension(155, 27));
		btnRemoverGradeCor.setMinimumSize(new Dimension(155, 27));
		btnRemoverGradeCor.setPreferredSize(new Dimension(155, 27));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlPesquisarRemoverGradeCor.add(btnRemoverGradeCor, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(pnlPesquisarRemoverGradeCor, gridBagConstraints);

		btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); 
		btnAdicionar.setText("Adicionar");
		btnAdicionar.setMaximumSize(new Dimension(155, 27));
		btnAdicionar.setMinimumSize(new Dimension(155, 27));
		btnAdicionar.setPreferredSize(new Dimension(155, 27));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new Insets(0, 3, 0, 3);
		pnlAdicionarRemoverRecalcular.add(btnAdicionar, gridBagConstraints);

		btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); 
		btnRemover.setText("Remover");
		btnRemover.setMaximumSize(new Dimension(155, 27));
		btnRemover.setMinimumSize(new Dimension(155, 27));
		btnRemover.setPreferredSize(new Dimension(155, 27));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new Insets(0, 3, 0, 3);
		pnlAdicionarRemoverRecalcular.add(btnRemover, gridBagConstraints);

		btnRecalcular.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); 
		btnRecalcular.setText("Recalcular");
		btnRecalcular.setMaximumSize(new Dimension(155, 27));
		btnRecalcular.setMinimumSize(new Dimension(155, 27));
		btnRecalcular.setPreferredSize(new Dimension(155, 27));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlAdicionarRemoverRecalcular.add(btnRecalcular, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(pnlAdicionarRemoverRecalcular, gridBagConstraints);
	}

	/**
	 * A null current object leaves the screen as it is. Only the grade-cor table is filled here;
	 * items and tickets appear when a row is selected.
	 */
	@Override
	public void currentObjectToScreen() {
		ControleCompraTicket vo = (ControleCompraTicket) currentObject;
		if (vo != null) {
			txtIdentificador.setLong(vo.getIdentificador());
			txtEmpresa.setEmpresa(vo.getEmpresa());
			txtDataCadastro.setCurrentDate(vo.getDataCadastro());
			dataAtualizacao = vo.getDataAtualizacao();
			pnlUnidadeFatFornecedor.setAndShowCurrentObject(vo.getUnidadeFatFornecedor());
			tblGradeCor.addRows(vo.getControleCompraTicketProd(), false);
		}
	}

	/**
	 * A new ControleCompraTicket is built instead of changing currentObject. Each grade-cor row is
	 * pointed back at this new record so its parent reference matches the object being saved.
	 * Items and tickets keep the parent references set when they were created.
	 */
	@Override
	public void screenToCurrentObject() {
		ControleCompraTicket vo = new ControleCompraTicket();
		vo.setIdentificador(txtIdentificador.getLong());
		vo.setEmpresa(txtEmpresa.getEmpresa());
		vo.setDataCadastro(txtDataCadastro.getCurrentDate());
		vo.setDataAtualizacao(dataAtualizacao);
		vo.setUnidadeFatFornecedor((UnidadeFatFornecedor) pnlUnidadeFatFornecedor.getCurrentObject());
		for (ControleCompraTicketProd controleCompraTicketProd : (List<ControleCompraTicketProd>) tblGradeCor.getObjects()) {
			controleCompraTicketProd.setControleCompraTicket(vo);
		}
		vo.setControleCompraTicketProd(tblGradeCor.getObjects());
		this.currentObject = vo;
	}

	@Override
	public CoreBaseDAO getDAO() {
		return CoreDAOFactory.getInstance().getDAOControleCompraTicket();
	}

	@Override
	public void getFirstFocus() {
		pnlUnidadeFatFornecedor.getTxtIdentificadorCodigo().requestFocus();
	}

	/**
	 * Also resets the saved update timestamp, so a new record entered after clearing does not
	 * inherit it.
	 */
	@Override
	public void clearScreen() {
		super.clearScreen();
		dataAtualizacao = null;
	}

	/**
	 * Reads currentObject, so screenToCurrentObject must have run first. Checks run in order:
	 * unidade, at least one grade-cor, then for each grade-cor at least one item, and for each
	 * item a purchase date and a quantity, total and price per ton each greater than zero. The
	 * first failure shows one dialog and returns false. Only the unidade failure moves focus. A
	 * grade-cor's items are all checked before the next grade-cor is looked at.
	 */
	@Override
	public boolean isValidBeforeSave() {
		ControleCompraTicket vo = (ControleCompraTicket) currentObject;
		if (!TextValidation.validateRequired(vo.getUnidadeFatFornecedor())) {
			DialogsHelper.showError("Unidade Fat. Fornecedor é obrigatório!");
			pnlUnidadeFatFornecedor.getTxtIdentificadorCodigo().requestFocus();
			return false;
		} else if (!TextValidation.validateRequired(vo.getControleCompraTicketProd())) {
			DialogsHelper.showError("Grade Cor é obrigatório!");
			return false;
		} else {
			for (ControleCompraTicketProd controleCompraTicketProd : vo.getControleCompraTicketProd()) {
				if (!TextValidation.validateRequired(controleCompraTicketProd.getControleCompraTicketItem())) {
					DialogsHelper.showError("Informe pelo menos um Item para cada Grade Cor!");
					return false;
				} else {
					for (ControleCompraTicketItem controleCompraTicketItem : controleCompraTicketProd.getControleCompraTicketItem()) {
						if (!TextValidation.validateRequired(controleCompraTicketItem.getDataCompra())) {
							DialogsHelper.showError("Informe a Data da Compra de todos os Itens!");
							return false;
						} else if (!TextValidation.validateRequired(controleCompraTicketItem.getQuantidade()) || controleCompraTicketItem.getQuantidade() <= 0) {
							DialogsHelper.showError("Informe a Quantidade de todos os Itens!");
							return false;
						} else if (!TextValidation.validateRequired(controleCompraTicketItem.getValorTotal()) || controleCompraTicketItem.getValorTotal() <= 0) {
							DialogsHelper.showError("Informe a Valor Total de todos os Itens!");
							return false;
						} else if (!TextValidation.validateRequired(controleCompraTicketItem.getValorTonelada()) || controleCompraTicketItem.getValorTonelada() <= 0) {
							DialogsHelper.showError("Informe a Valor Total de todos os Itens!");
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * An event from any other source falls through every branch and is ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(btnPesquisarGradeCor)) {
			pesquisarGradeCor();
		} else if (e.getSource().equals(btnRemoverGradeCor)) {
			removerGradeCor();
		} else if (e.getSource().equals(btnAdicionar)){
			adicionar();
		} else if (e.getSource().equals(btnRemover)){
			remover();
		} else if (e.getSource().equals(btnRecalcular)){
			recalcular();
		}
	}

	/**
	 * Opens the grade-cor finder. Each chosen grade-cor not yet in the table gets a new grade-cor
	 * row with no items. Ones already present are skipped without a message, and an empty
	 * selection adds nothing.
	 */
	private void pesquisarGradeCor() {
		List<GradeCor> listGradeCor = FinderFrame.find(CoreDAOFactory.getInstance().getDAOGradeCor());
		for (GradeCor gradeCor : listGradeCor) {
			if (validarExisteGradeCor(gradeCor)) {
				ControleCompraTicketProd controleCompraTicketProd = new ControleCompraTicketProd();
				controleCompraTicketProd.setGradeCor(gradeCor);
				tblGradeCor.addRow(controleCompraTicketProd);
			}
		}
	}

	/**
	 * Returns true when the grade-cor is absent from the table and false as soon as a row holds an
	 * equal one, compared with isEquals.
	 */
	private boolean validarExisteGradeCor(GradeCor gradeCor) {
		for(ControleCompraTicketProd controleCompraTicketProd : (List<ControleCompraTicketProd>) tblGradeCor.getObjects()) {
			if (isEquals(controleCompraTicketProd.getGradeCor(), gradeCor)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Removes the selected grade-cor only when none of its items has a linked ticket. Otherwise
	 * nothing happens and no message is shown. With no selection it returns at once.
	 */
	private void removerGradeCor() {
		ControleCompraTicketProd controleCompraTicketProd = (ControleCompraTicketProd) tblGradeCor.getSelectedObject();
		if (controleCompraTicketProd == null) {
			return;
		}
		// The loop does not stop at the first item with tickets; once the flag is false it stays
		// false.
		Boolean b = true;
		for (ControleCompraTicketItem controleCompraTicketItem : controleCompraTicketProd.getControleCompraTicketItem()) {
			if (!controleCompraTicketItem.getControleCompraTicketTic().isEmpty()) {
				b = false;
			}
		}
		if (b) {
			tblGradeCor.deleteSelectedRowsFromStandardTableModel();
		}
	}

	/**
	 * Appends a blank item to the selected grade-cor, with its parent reference set. With no
	 * selection it only repaints. The blank item has no date or amounts, so isValidBeforeSave
	 * rejects the record until those are filled.
	 */
	private void adicionar() {
		ControleCompraTicketProd controleCompraTicketProd = (ControleCompraTicketProd) tblGradeCor.getSelectedObject();
		if (controleCompraTicketProd != null) {
			ControleCompraTicketItem controleCompraTicketItem = new ControleCompraTicketItem();
			controleCompraTicketItem.setControleCompraTicketProd(controleCompraTicketProd);
			controleCompraTicketProd.getControleCompraTicketItem().add(controleCompraTicketItem);
		}
		tblGradeCor.repaint();
		tblItem.repaint();
		tblTicket.repaint();
	}

	/**
	 * Removes the selected item from the selected grade-cor's list only if the item has no linked
	 * tickets. The item table shows the items of the selected grade-cor, loaded by that table's
	 * selection listener.
	 */
	private void remover() {
		if ((tblItem.getSelectedObject() != null) && ((ControleCompraTicketItem)tblItem.getSelectedObject()).getControleCompraTicketTic().isEmpty()) {
			((ControleCompraTicketProd) tblGradeCor.getSelectedObject()).getControleCompraTicketItem().remove((ControleCompraTicketItem)tblItem.getSelectedObject());
			tblGradeCor.repaint();
			tblItem.repaint();
		}
	}

	/**
	 * For each grade-cor the service is asked for tickets that match the logged empresa, the
	 * chosen unidade and the grade-cor, using the first item's dataCompra. Each item of that
	 * grade-cor then gets any of those tickets it does not already hold. A grade-cor row with no
	 * items is skipped.
	 */
	private void recalcular() {
		// The ticket search needs the unidade, so the search stops here with a message when it is
		// empty.
		if (!TextValidation.validateRequired(pnlUnidadeFatFornecedor.getCurrentObject())) {
			DialogsHelper.showError("Unidade Fat. Fornecedor é obrigatório!");
			pnlUnidadeFatFornecedor.getTxtIdentificadorCodigo().requestFocus();
			return;
		} else {
			for (ControleCompraTicketProd controleCompraTicketProd : (List<ControleCompraTicketProd>) tblGradeCor.getObjects()) {
				// The search date comes from the first item, so a grade-cor with no items cannot
				// be searched.
				if (controleCompraTicketProd.getControleCompraTicketItem().isEmpty()) {
					continue;
				}
				// One search per grade-cor, using the first item's purchase date for all its
				// items. Items with other dates get the same ticket list.
				List<TicketFiscalTerceiros> listTicketFiscalTerceiros = serviceTicketFiscalTerceirosImpl.pesquisarTicketFiscalEntradaEmpresaUnidadeFatFornecedorGradeCorDataCompraFechadoSemControleCompraTicket(StaticObjects.getLogedEmpresa(), (UnidadeFatFornecedor) pnlUnidadeFatFornecedor.getCurrentObject(), controleCompraTicketProd.getGradeCor(), controleCompraTicketProd.getControleCompraTicketItem().get(0).getDataCompra());
				criarTicket(controleCompraTicketProd, listTicketFiscalTerceiros);
			}
		}
		tblItem.repaint();
		tblTicket.repaint();
	}

	/**
	 * Duplicates are checked per item, so every item of the grade-cor gets each returned ticket it
	 * does not already hold. For example, 3 items and 2 tickets can create up to 6 links. Each
	 * item's saldo is then recomputed from its new ticket list.
	 */
	private void criarTicket(ControleCompraTicketProd controleCompraTicketProd, List<TicketFiscalTerceiros> listTicketFiscalTerceiros) {
		for (ControleCompraTicketItem controleCompraTicketItem : controleCompraTicketProd.getControleCompraTicketItem()) {
			validarCriarTicket(controleCompraTicketItem, listTicketFiscalTerceiros);
			calcularSaldoQuantidadeValor(controleCompraTicketItem);
		}
	}

	/**
	 * For each ticket, the item's existing links are scanned. A new link records the ticket's full
	 * pesoLiquidoBalanca as quantidadeUsada. A ticket already linked to this item is not linked
	 * twice.
	 */
	private void validarCriarTicket(ControleCompraTicketItem controleCompraTicketItem, List<TicketFiscalTerceiros> listTicketFiscalTerceiros) {
		for (TicketFiscalTerceiros ticketFiscalTerceiros : listTicketFiscalTerceiros) {
			Boolean b = true;
			for (ControleCompraTicketTic controleCompraTicketTic : controleCompraTicketItem.getControleCompraTicketTic()) {
				if (isEquals(controleCompraTicketTic.getTicketFiscalTerceiros(), ticketFiscalTerceiros)) {
					b = false;
				}
			}
			if (b) {
				ControleCompraTicketTic controleCompraTicketTic = new ControleCompraTicketTic();
				controleCompraTicketTic.setControleCompraTicketItem(controleCompraTicketItem);
				controleCompraTicketTic.setTicketFiscalTerceiros(ticketFiscalTerceiros);
				controleCompraTicketTic.setQuantidadeUsada(ticketFiscalTerceiros.getPesoLiquidoBalanca());
				controleCompraTicketItem.getControleCompraTicketTic().add(controleCompraTicketTic);
			}
		}
	}

	/**
	 * Sums pesoLiquidoBalanca over the item's tickets, rounds the sum to 6 decimals, and subtracts
	 * it from the quantity and, priced per ton, from the total. The link's quantidadeUsada is not
	 * read. Example: quantity 100, price 50, total 5000, tickets 30 and 45.5. The sum is 75.5, so
	 * saldoQuantidade is 24.5 and saldoValor is 5000 - 3775 = 1225. Tickets heavier than the
	 * quantity give negative saldos.
	 */
	private void calcularSaldoQuantidadeValor(ControleCompraTicketItem controleCompraTicketItem) {
		Double quantidadeTotal = 0.0;
		for (ControleCompraTicketTic controleCompraTicketTic : controleCompraTicketItem.getControleCompraTicketTic()) {
			quantidadeTotal = quantidadeTotal + controleCompraTicketTic.getTicketFiscalTerceiros().getPesoLiquidoBalanca();
		}
		controleCompraTicketItem.setSaldoQuantidade(controleCompraTicketItem.getQuantidade() - ToolFormatter.arrredondarNumero(quantidadeTotal, 6));
		controleCompraTicketItem.setSaldoValor(controleCompraTicketItem.getValorTotal() - (ToolFormatter.arrredondarNumero(quantidadeTotal, 6) * controleCompraTicketItem.getValorTonelada()));
	}
	
	/**
	 * Runs after column 7 of an item is edited. When the edit closed the item, its saldo is
	 * carried onto an item of its own grade-cor whose fechado equals NAO. Only the first such item
	 * is used. If there is none, a new item is created to hold the saldo. An item left open keeps
	 * its saldo.
	 */
	private void analisarDadosSaldo(ControleCompraTicketItem vo) {
		// Runs only when fechado now equals SIM; setting it to any other value leaves every item
		// unchanged.
		if (!isEquals(vo.getFechado(), EnumConstantsMentorSimNao.SIM.getValue())) {
			return;
		}
		ControleCompraTicketProd controleCompraTicketProd = vo.getControleCompraTicketProd();
		Boolean b = true;
		
		// Any open item qualifies here; the edited item is closed, so it is not one of them.
		for (ControleCompraTicketItem controleCompraTicketItem : controleCompraTicketProd.getControleCompraTicketItem()) {
			if (isEquals(controleCompraTicketItem.getFechado(), EnumConstantsMentorSimNao.NAO.getValue())) {
				atualizarDadosSaldo(controleCompraTicketItem, vo);
				b = false;
				break;
			}
		}
		
		// No open item was found. The new item is dated now and takes the closed item's saldo as
		// its quantity and total, plus the same price per ton and referenciaDolar. It has no
		// tickets, so its saldos equal its quantity and total. Example: saldo 24.5 t and 1225 at
		// 50 gives a new item of 24.5 t and 1225. Its fechado stays unset.
		if (b) {
			ControleCompraTicketItem controleCompraTicketItem = new ControleCompraTicketItem();
			controleCompraTicketItem.setControleCompraTicketProd(controleCompraTicketProd);
			controleCompraTicketItem.setDataCompra(new Date());
			controleCompraTicketItem.setQuantidade(vo.getSaldoQuantidade());
			controleCompraTicketItem.setValorTotal(vo.getSaldoValor());
			controleCompraTicketItem.setValorTonelada(vo.getValorTonelada());
			controleCompraTicketItem.setReferenciaDolar(vo.getReferenciaDolar());
			controleCompraTicketItem.setAtualizado(EnumConstantsMentorSimNao.SIM.getValue());
			calcularSaldoQuantidadeValor(controleCompraTicketItem);
			controleCompraTicketProd.getControleCompraTicketItem().add(controleCompraTicketItem);
		}
		// The item list may have changed shape, so all three tables are repainted.
		tblGradeCor.repaint();
		tblItem.repaint();
		tblTicket.repaint();
	}
	
	/**
	 * Adds the closed item's saldoValor to the open item's total, then derives its quantity from
	 * its own price per ton, not from the closed item's saldoQuantidade. Example: an open item
	 * with total 2000 at 40 per ton receives 1225, giving total 3225 and quantity 3225 / 40 =
	 * 80.625 t. Its saldo is then recomputed.
	 */
	private void atualizarDadosSaldo(ControleCompraTicketItem controleCompraTicketItem, ControleCompraTicketItem vo) {
		controleCompraTicketItem.setValorTotal(controleCompraTicketItem.getValorTotal() + vo.getSaldoValor());
		controleCompraTicketItem.setQuantidade(controleCompraTicketItem.getValorTotal() / controleCompraTicketItem.getValorTonelada());		
		calcularSaldoQuantidadeValor(controleCompraTicketItem);
	}

}
