/*
 * Collects third-party cheques for one group of payment forms, along with the main account, the
 * change account and a bank movement tab. Cheques enter the table through search, new entry, edit
 * or clone. Each path checks that the cheque's collection-portfolio account equals the chosen
 * account, and a non-empty table locks that account finder until the table is emptied. Every
 * button handler asks the owning frame to recompute totals, so setBaixaTituloFrame must run before
 * any button is used. pagRec picks the payment or receipt side, and grupoFormas receives account
 * changes made in the finders.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.clone.ToolClone;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.action.CloneAction;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.model.ChequeTerceirosColunaModel;
import mentor.gui.frame.financeiro.baixatitulo.model.ChequeTerceirosTableModel;
import mentor.gui.frame.financeiro.chequeterceiros.ChequeTerceirosFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

/**
 * Registered as listener on both account finders; only objectFindChanged reacts to them.
 */
public class ChequeTerceirosPanel extends ContatoPanel implements EntityChangedListener{
	
	/**
	 * Owning frame; supplies listChequeRemover, the titles being written off and
	 * calcularTotalizadores. It is null until setBaixaTituloFrame runs, and every button handler
	 * dereferences it.
	 */
	private BaixaTituloFrame baixaTituloFrame;
	
	public GrupoDeBaixaFormas getGrupoFormas() {
		return grupoFormas;
	}

	public void setGrupoFormas(GrupoDeBaixaFormas grupoFormas) {
		this.grupoFormas = grupoFormas;
	}

	private TLogger logger = TLogger.get(this.getClass());
	int pagRec; //0 - Pagamento, 1 - Recebimento
	/**
	 * Group whose contaValor and contaValorTroco are updated when the user picks an account; while
	 * it is null, finder selections are not stored anywhere.
	 */
	private GrupoDeBaixaFormas grupoFormas = null;
			
	/**
	 * initFields must follow initComponents, since it replaces the placeholder table model and
	 * registers listeners on finders that initComponents creates.
	 */
	public ChequeTerceirosPanel() {
		initComponents();
		initFields();
	}
	
	private void initFields() {
		// Starts empty; rows are then held as ChequeTerceiros objects.
		tblChequesTerceiros.setModel(new ChequeTerceirosTableModel(new ArrayList()));
		tblChequesTerceiros.setColumnModel(new ChequeTerceirosColunaModel());
		tblChequesTerceiros.setReadWrite();
		// Both finders report to objectFindChanged, which tells them apart by the source argument.
		pnlContaValor.addEntityChangedListener(this);
		pnlContaValorTroco.addEntityChangedListener(this);
	}

	public ContatoTable getTblChequesTerceiros() {
		return tblChequesTerceiros;
	}
	
	/**
	 * Acts only when the body panel's state is not 0. The selected cheques are queued in the
	 * frame's listChequeRemover while they are still selected, before their rows are deleted.
	 */
	private void removeChequesTerceiros(){		
		if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {			
			baixaTituloFrame.getListChequeRemover().addAll(getTblChequesTerceiros().getSelectedObjects());
			getTblChequesTerceiros().deleteSelectedRowsFromStandardTableModel(true);				
			// Once no cheque is left, the account finder is unlocked so another account can be
			// chosen.
			if(getTblChequesTerceiros().getObjects() == null || getTblChequesTerceiros().getObjects().isEmpty()){
				desbloqueiaInstituicao();
			}
		}	
		
	}
	
	/**
	 * Search path. It requires an account, lets the user pick cheques, and adds each one that
	 * passes the checks below. Each rejected cheque adds a line to a single message shown at the
	 * end, so a mixed selection still adds the valid cheques. Example: picking cheque 10, already
	 * in the table, and cheque 11, same account, no bordero and not compensated, adds only 11. It
	 * shows one line for 10 and locks the account.
	 */
	private void addChequeTerceiros(){		
		StringBuilder mensagem = new StringBuilder();
		if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {			
			
			// The account must exist first because validarChequeInstFinanceiras compares each
			// picked cheque against it.
			if (pnlContaValor.getCurrentObject() == null) {
				DialogsHelper.showError("Primeiro, informe a Conta.");
				pnlContaValor.requestFocus();
				return;
			}
			
			// Only cheques with valorSaldo greater than 0.0 are offered.
			List<ChequeTerceiros> listcheque = FinderFrame.find(
                        DAOFactory.getInstance().getChequeDeTerceirosDAO(),
                        Arrays.asList(new BaseFilter("valorSaldo", EnumConstantsCriteria.GREATER, 0.0)));

			boolean show = false;
			// Checks run in a fixed order, and each failing check ends with continue. A rejected
			// cheque therefore gets at most one message.
			for (ChequeTerceiros ch : listcheque) {				
				if (ch != null) {
					boolean flag = false;
					if (tblChequesTerceiros.getObjects().contains(ch)) {
						flag = true;
						show = true;
						mensagem.append("Tabela já contém o Cheque de Terceiros Nr " + ch.getNumero() + " informado\n\n");
						continue;
					}						
					// A cheque already bound to a group on the same side is refused: receipt when
					// pagRec is 1, payment when it is 0. A link on the opposite side does not
					// block it.
					if (ch.getGrupoDeBaixaFormasRec() != null && pagRec == 1) {
						mensagem.append("Essa cheque Nr " + ch.getNumero() + " já está ligado a uma Baixa de Recebimento\n\n");
						flag = true;
						show = true;
						continue;
					}
					if (ch.getGrupoDeBaixaFormasPag() != null && pagRec == 0) {
						mensagem.append("Essa cheque Nr " + ch.getNumero() + " já está ligado a uma Baixa de Pagamento\n\n");
						flag = true;
						show = true;
						continue;
					}
					
					// Rejects cheques whose collection portfolio points to another account than
					// the one chosen.
					if (!validarChequeInstFinanceiras(ch)) {
						mensagem.append("Cheque Nr " + ch.getNumero() + " vinculado a uma Instituição Financeira diferente da informada\n\n");
						flag = true;
						show = true;
						continue;
					}
					// findBorderoFromCheque returns false when the service reports a bordero for
					// this cheque.
					if (!findBorderoFromCheque(ch)) {
						mensagem.append("Cheque Nr " + ch.getNumero() + " vinculado a um Borderôs\n\n");
						flag = true;
						show = true;
						continue;
					}
					if (!flag) {
						// A compensated cheque is reported in the message but not added.
						if(ch.getCompensacaoCheque() == null){
							getTblChequesTerceiros().addRow(ch);
						} else {
							mensagem.append("Cheque Nr " + ch.getNumero() + " já compensado!\n\n");
							show = true;
						}						
					}
				}
			}

			if (show) {
				DialogsHelper.showBigInfo(mensagem.toString());
			}
			// Lock state follows the whole table, including cheques added earlier: locked while it
			// holds any cheque, unlocked when it is empty.
			if(tblChequesTerceiros.getObjects() != null && !tblChequesTerceiros.getObjects().isEmpty()){
				bloqueiaInstituicao();				
			} else {
				desbloqueiaInstituicao();				
			}
		}
	}
		

    /**
     * Builds three left-side tabs. The first holds the cheque table, its five buttons and the
     * account finder; the second holds the change-account finder; the third holds the bank
     * movement panel.
     */
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblChequesTerceiros = new ContatoTable();
        pnlChequeTerceiro = new ContatoPanel();
        btnPesquisarCheque = new ContatoButton();
        btnRemoverCheque = new ContatoButton();
        btnNovoCheque = new ContatoButton();
        btnEditar = new ContatoButton();
        btnClonarCheque = new ContatoButton();
        pnlContaValores = new ContatoPanel();
        pnlContaValor = new SearchContaValorFrame();
        contatoPanel2 = new ContatoPanel();
        pnlContaValoresTroco = new ContatoPanel();
        pnlContaValorTroco = new SearchContaValorFrame();
        contatoPanel1 = new ContatoPanel();
        movimentoBancario1 = new MovimentoBancarioBaixaTitFrame();

        contatoTabbedPane1.setTabPlacement(SwingConstants.LEFT);
        contatoTabbedPane1.setMinimumSize(new Dimension(608, 278));

        jScrollPane3.setMinimumSize(new Dimension(600, 200));
        jScrollPane3.setPreferredSize(new Dimension(600, 200));

        // Placeholder model; initFields replaces it with ChequeTerceirosTableModel and its column
        // model.
        tblChequesTerceiros.setModel(new DefaultTableModel(
                new Object [][] {
                    {},
                    {},
                    {},
                    {}
                },
                new String [] {

                }
        ));
        tblChequesTerceiros.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblChequesTerceirosMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(tblChequesTerceiros);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel8.add(jScrollPane3, gridBagConstraints);

        btnPesquisarCheque.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarCheque.setText("Pesquisar");
        btnPesquisarCheque.setMinimumSize(new Dimension(110, 20));
        btnPesquisarCheque.setPreferredSize(new Dimension(110, 20));
        btnPesquisarCheque.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarChequeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 3, 0, 0);
        pnlChequeTerceiro.add(btnPesquisarCheque, gridBagConstraints);

        btnRemoverCheque.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverCheque.setText("Remover");
        btnRemoverCheque.setMinimumSize(new Dimension(110, 20));
        btnRemoverCheque.setPreferredSize(new Dimension(110, 20));
        btnRemoverCheque.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverChequeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlChequeTerceiro.add(btnRemoverCheque, gridBagConstraints);

        btnNovoCheque.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnNovoCheque.setText("Novo");
        btnNovoCheque.setMinimumSize(new Dimension(110, 20));
        btnNovoCheque.setPreferredSize(new Dimension(110, 20));
        btnNovoCheque.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNovoChequeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 1, 0);
        pnlChequeTerceiro.add(btnNovoCheque, gridBagConstraints);

        btnEditar.setIcon(new ImageIcon(getClass().getResource("/images/update.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setMinimumSize(new Dimension(110, 20));
        btnEditar.setPreferredSize(new Dimension(110, 20));
        btnEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 1, 0);
        pnlChequeTerceiro.add(btnEditar, gridBagConstraints);

        btnClonarCheque.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnClonarCheque.setText("Clonar");
        btnClonarCheque.setMinimumSize(new Dimension(110, 20));
        btnClonarCheque.setPreferredSize(new Dimension(110, 20));
        btnClonarCheque.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnClonarChequeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 3, 0, 0);
        pnlChequeTerceiro.add(btnClonarCheque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel8.add(pnlChequeTerceiro, gridBagConstraints);

        pnlContaValores.setBorder(BorderFactory.createTitledBorder(""));
        pnlContaValores.add(pnlContaValor, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(pnlContaValores, gridBagConstraints);

        contatoTabbedPane1.addTab("Pagamento", contatoPanel8);

        pnlContaValoresTroco.setBorder(BorderFactory.createTitledBorder(""));
        pnlContaValoresTroco.add(pnlContaValorTroco, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(pnlContaValoresTroco, gridBagConstraints);

        contatoTabbedPane1.addTab("Conta Troco", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(movimentoBancario1, gridBagConstraints);

        contatoTabbedPane1.addTab("Movimento", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Each button handler runs its action and then always asks the owning frame to recompute
     * totals, even when the action was refused or nothing was added.
     */
    private void btnPesquisarChequeActionPerformed(ActionEvent evt) {
        addChequeTerceiros();
        baixaTituloFrame.calcularTotalizadores();
    }

    private void btnRemoverChequeActionPerformed(ActionEvent evt) {
        removeChequesTerceiros();
        baixaTituloFrame.calcularTotalizadores();
    }

    private void tblChequesTerceirosMouseClicked(MouseEvent evt) {
        tblChequesTerceirosMouseClic(evt);
    }

    private void btnNovoChequeActionPerformed(ActionEvent evt) {
        btnNovoChequeActionPerformed();
        baixaTituloFrame.calcularTotalizadores();
    }

    private void btnEditarActionPerformed(ActionEvent evt) {
        editarCheque();
        baixaTituloFrame.calcularTotalizadores();
    }

    private void btnClonarChequeActionPerformed(ActionEvent evt) {
    	clonarCheque();
    	baixaTituloFrame.calcularTotalizadores();
    }

	public void setTblChequesTerceiros(ContatoTable tblChequesTerceiros) {
		this.tblChequesTerceiros = tblChequesTerceiros;
	}

	public BaixaTituloFrame getBaixaTituloFrame() {
		return baixaTituloFrame;
	}

	public void setBaixaTituloFrame(BaixaTituloFrame baixaTituloFrame) {
		this.baixaTituloFrame = baixaTituloFrame;
	}
	
	
	/**
	 * Loads a stored group. It fills the table from the payment or receipt cheque list according
	 * to pagRec, then both account finders and the movement tab. It does not lock the account
	 * finder, and a null vo is ignored.
	 */
	void currentObjectToScreen(final GrupoDeBaixaFormas vo) {	
		if (vo != null) {						
			if(pagRec == 0){
				tblChequesTerceiros.addRows(vo.getChequeTerceirosPag(), false);
			} else {
				tblChequesTerceiros.addRows(vo.getChequeTerceirosRec(), false);
			}
			pnlContaValor.setAndShowCurrentObject(vo.getContaValor());
			pnlContaValorTroco.setAndShowCurrentObject(vo.getContaValorTroco());
			
			movimentoBancario1.currentObjectToScreen(vo);	
			
		}		
	}
	
	/**
	 * Refreshes only the two account finders, leaving the table and the movement tab untouched; a
	 * null vo is ignored.
	 */
	void setCurrentObjecToScreen(final GrupoDeBaixaFormas vo) {	
		if (vo != null) {						
			pnlContaValor.setAndShowCurrentObject(vo.getContaValor());
			pnlContaValorTroco.setAndShowCurrentObject(vo.getContaValorTroco());
		}		
	}
	
	
	/**
	 * A right-click (BUTTON3) opens a one-item menu that navigates to ChequeTerceirosFrame with
	 * the currently selected cheques, using link state 0. Other mouse buttons do nothing.
	 */
	private void tblChequesTerceirosMouseClic(MouseEvent button) {
		if (button.getButton() == MouseEvent.BUTTON3) {
			JPopupMenu m = new JPopupMenu();
			JMenuItem j = new JMenuItem("Ir para cheque de Terceiros");
			m.add(j);

			j.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					LinkClass l = new LinkClass();
					l.setClassGoTo(ChequeTerceirosFrame.class);
					l.setCurrentList(tblChequesTerceiros.getSelectedObjects());
					l.setState(0);
					MenuDispatcher.processLinkGoToResource(l);

				}
			});
			m.show(tblChequesTerceiros, button.getX(), button.getY());
		}
	}
	
	/**
	 * Metodo que gera a inclusão de um cheque novo
	 *
	 */
	private void btnNovoChequeActionPerformed() {
		// Delegates to openCheque, which prefills the dialog from the last table row.
		openCheque();
	}
	
	/**
	 * True only when the cheque's carteiraCobranca account equals the chosen account. The search
	 * path uses it silently, while isValidCheque makes the same comparison and shows an error.
	 */
	private boolean validarChequeInstFinanceiras(ChequeTerceiros ch){
		if (ch.getCarteiraCobranca().getContaValor().equals(pnlContaValor.getCurrentObject())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the table's current objects as a raw List of ChequeTerceiros.
	 */
	public List getChequesTerceiros(){
		return tblChequesTerceiros.getObjects();
	}

	/**
	 * Set this before loading or searching. It decides which cheque list currentObjectToScreen
	 * loads and which existing group link blocks a cheque.
	 */
	void setPagRec(int pagRec) {
		this.pagRec = pagRec;
	}

	private boolean findBaixasFromChequeTerceiros(ChequeTerceiros ch) {
		throw new UnsupportedOperationException("Not yet implemented");
	}
	
	/**
	 * Returns the search button, whose handler runs addChequeTerceiros.
	 */
	public ContatoButton getBtnAdicionarCheque() {
		return btnPesquisarCheque;
	}

	public ContatoButton getBtnNovoCheque() {
		return btnNovoCheque;
	}

	/**
	 * Calls the cheque service's verificaBordero action with the cheque id and returns true when
	 * the result is null or empty. On ExceptionService the error is only logged, dados stays null,
	 * and the result is true.
	 */
	private boolean findBorderoFromCheque(ChequeTerceiros ch){
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("idChequeTerceiros", ch.getIdentificador() );
		List dados = null;
		try {
			dados = (List) ServiceFactory.getServiceChequeTerceiros().execute(request, "verificaBordero");
		} catch (ExceptionService ex) {			
			logger.error(ex.getMessage(), ex);			
		}
		if(dados != null && !dados.isEmpty()){			
			return false;
		} else {
			return true;
		}		
	}
	
	/**
	 * manageStateComponents is called after each mode change so the finder's components reflect
	 * the new mode.
	 */
	private void bloqueiaInstituicao(){
		pnlContaValor.setReadOnly();
		pnlContaValor.manageStateComponents();
	}
	
	/**
	 * Also used after a removal empties the table.
	 */
	public void desbloqueiaInstituicao(){
		pnlContaValor.setReadWrite();
		pnlContaValor.manageStateComponents();
	}

	/**
	 * New-cheque path. With an account chosen, it clones the last table row to prefill the dialog;
	 * if cloning fails, the dialog opens with null. A null result from the dialog adds nothing.
	 */
	private void openCheque() {
		if (pnlContaValor.getCurrentObject() == null) {
			DialogsHelper.showError("Primeiro, informe a conta.");
			pnlContaValor.requestFocus();
			return;
		}
		ChequeTerceiros ultimo = null;
		if (tblChequesTerceiros.getObjects().size() > 0) {
			// With 3 rows this clones the object at index 2.
			ultimo = (ChequeTerceiros) tblChequesTerceiros.getObject(tblChequesTerceiros.getObjects().size() - 1);
			try {
				ultimo = (ChequeTerceiros) (new CloneAction().clone(ultimo));
			} catch (Exception ex) {
				logger.error(ex.getClass(), ex);
				ultimo = null;
			}
		}

		final ChequeTerceiros got = openDialog(ultimo);
		addAndValCheque(got);
	}

	/**
	 * Edit path. It opens the dialog on the selected cheque. If the result passes the account
	 * check, it removes the original from the table's list and adds the returned cheque. A result
	 * for another account shows an error and leaves the table unchanged.
	 */
	private void editarCheque() {
		final ChequeTerceiros chequeTerceiros = (ChequeTerceiros) tblChequesTerceiros.getSelectedObject();
		final ChequeTerceiros got = openDialog(chequeTerceiros);
		if (got != null && isValidCheque(got)) {
			// Removal goes through the object list; addAndValCheque then adds the edited cheque
			// back and locks the account.
			tblChequesTerceiros.getObjects().remove(chequeTerceiros);
			addAndValCheque(got);
		}

	}
	/**
	 * Takes the person of the first title being written off. Each entry of getBaixaTitulos is an
	 * Object[] whose element 0 is the BaixaTitulo. Returns null when there are no titles.
	 */
	private Pessoa getResponsavel() {
		if (getBaixaTituloFrame().getBaixaTitulos() != null && getBaixaTituloFrame().getBaixaTitulos().size() > 0) {
			Object[] o = (Object[]) getBaixaTituloFrame().getBaixaTitulos().get(0);
			BaixaTitulo b = (BaixaTitulo) o[0];
			return b.getTitulo().getPessoa();
		}
		return null;
	}

	/**
	 * Uses the same first title and returns the representative of its first TituloRepresentante.
	 * Returns null when the title has none or there are no titles.
	 */
	private Representante getRepresentante() {
		if (getBaixaTituloFrame().getBaixaTitulos() != null && getBaixaTituloFrame().getBaixaTitulos().size() > 0) {
			Object[] o = (Object[]) getBaixaTituloFrame().getBaixaTitulos().get(0);
			BaixaTitulo b = (BaixaTitulo) o[0];
			if (b.getTitulo().getRepresentantes().size() > 0) {
				TituloRepresentante tr = b.getTitulo().getRepresentantes().get(0);
				return tr.getRepresentante();
			}
		}
		return null;
	}

	/**
	 * Prefills the cheque dialog with the person and representative from the first title. Any
	 * exception is logged and shown, and null is returned, so the calling path adds nothing.
	 */
	private ChequeTerceiros openDialog(ChequeTerceiros chequeTerceiros) {
		try {
			final Pessoa responsavel = getResponsavel();
			final Representante rep = getRepresentante();
			chequeTerceiros = NewChequeTerceirosFrame.openDialog(responsavel, rep, chequeTerceiros);
			return chequeTerceiros;
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError(ex.getMessage());
			return null;
		}

	}

	/**
	 * Shared last step of the new, edit and clone paths. A null cheque is ignored; a valid one is
	 * appended and the account is locked.
	 */
	private void addAndValCheque(final ChequeTerceiros chequeTerceiros) {
		if (chequeTerceiros == null) {
			return;
		}
		if (isValidCheque(chequeTerceiros)) {
			tblChequesTerceiros.addRow(chequeTerceiros);
			bloqueiaInstituicao();
		}
	}	
	
	/**
	 * Same account comparison as validarChequeInstFinanceiras, but it shows the mismatch to the
	 * user.
	 */
	private boolean isValidCheque(final ChequeTerceiros chequeTerceiros) {
		if (!chequeTerceiros.getCarteiraCobranca().getContaValor().equals(pnlContaValor.getCurrentObject())) {
			DialogsHelper.showError("A conta do Cheque difere da informada na Baixa de Títulos.");
			return false;
		}
		return true;
	}

	/**
	 * Plain object changes are ignored; only finder selections reach grupoFormas.
	 */
	public void objectChanged(Object change, Object source) {
	
	}

	/**
	 * Copies the finder's new account into grupoFormas; the source decides whether it is the main
	 * account or the change account. Changes are dropped while grupoFormas is null.
	 */
	public void objectFindChanged(Object change, Object source) {
		if(grupoFormas!=null){
			if(source.equals(pnlContaValor)){
				grupoFormas.setContaValor((ContaValores)change);
			}else if(source.equals(pnlContaValorTroco)){
				grupoFormas.setContaValorTroco((ContaValores)change);
			}
		}
	}

	/**
	 * Clone path. It picks one stored cheque and copies it, then clears the entry, good-for and
	 * due dates. It sets the value to 0.0, stamps the current date as the registration date, and
	 * opens the dialog so the user completes the copy. A failed copy is logged and no dialog
	 * opens.
	 */
	private void clonarCheque(){
		ChequeTerceiros ch = (ChequeTerceiros) FinderFrame.findOne(DAOFactory.getInstance().getChequeDeTerceirosDAO());
		try {
			// A copy with no ids and none of the chosen cheque's write-offs, compensation or groups,
			// as ChequeTerceirosFrame clones one; the chosen cheque itself stays as stored.
			ch = (ChequeTerceiros) ToolClone.cloneEntity(ch, Arrays.asList("baixaChequeTerceiros", "compensacaoCheque",
					"grupoDeBaixaFormasPag", "grupoDeBaixaFormasRec"));
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			return;
		}
		ch.setDataCadastro(new Date());
		ch.setDataEntrada(null);
		ch.setDataBomPara(null);
		ch.setDataVencimento(null);
		ch.setValor(0.0);
		final ChequeTerceiros got = openDialog(ch);
		// isValidCheque runs here and again inside addAndValCheque. The error can appear only
		// once, because the second check runs only after the first passed.
		if (got != null && isValidCheque(got)) {
			addAndValCheque(got);
		}
	}
    /**
     * Component fields. pnlContaValor holds the account checked against every cheque and is locked
     * while the table has rows; pnlContaValorTroco holds the change account.
     */
    private contato.swing.ContatoButton btnClonarCheque;
    private contato.swing.ContatoButton btnEditar;
    private contato.swing.ContatoButton btnNovoCheque;
    private contato.swing.ContatoButton btnPesquisarCheque;
    private contato.swing.ContatoButton btnRemoverCheque;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private mentor.gui.frame.financeiro.baixatitulo.MovimentoBancarioBaixaTitFrame movimentoBancario1;
    private contato.swing.ContatoPanel pnlChequeTerceiro;
    private mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame pnlContaValor;
    private mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame pnlContaValorTroco;
    private contato.swing.ContatoPanel pnlContaValores;
    private contato.swing.ContatoPanel pnlContaValoresTroco;
    private contato.swing.ContatoTable tblChequesTerceiros;
}
