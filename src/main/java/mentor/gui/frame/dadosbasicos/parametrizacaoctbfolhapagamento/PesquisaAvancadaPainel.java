/*
 * Modal dialog that lets the user pick either a cost center or a payroll event. It asks the
 * payroll accounting service for the parameter sets tied to that choice and hands the list back.
 * showDialogs builds a fresh dialog and blocks while it is visible, because it is modal, then
 * returns the static retorno field. The search methods overwrite that field before disposing the
 * dialog. Because retorno is static, every instance shares it, and each constructor call resets it
 * to an empty list.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class PesquisaAvancadaPainel extends javax.swing.JDialog {

    /**
     * Shared result of the last search. If no search stores a list, it stays empty. If the service
     * returned null and the user then closes the dialog, showDialogs hands back null.
     */
    private static List retorno;
    private final TLogger logger = TLogger.get(PesquisaAvancadaPainel.class);
    private ContatoButton contatoButton1;
    private ContatoPanel pnlOrdenacao;
    private ContatoRadioButton rdbCentroCusto;
    private ContatoRadioButton rdbEvento;

    public PesquisaAvancadaPainel() {
	initComponents();
	// Runs on every construction, including the new instance made inside showDialogs, so each
	// dialog starts from an empty shared list.
	retorno = new ArrayList();
    }

    private void initComponents() {

	pnlOrdenacao = new ContatoPanel();
	rdbCentroCusto = new ContatoRadioButton();
	rdbEvento = new ContatoRadioButton();
	contatoButton1 = new ContatoButton();

	setLayout(new java.awt.GridBagLayout());

	pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenacao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
	pnlOrdenacao.setMinimumSize(new java.awt.Dimension(480, 50));
	pnlOrdenacao.setPreferredSize(new java.awt.Dimension(530, 50));

        rdbCentroCusto.setText("Centro de Custo");
	pnlOrdenacao.add(rdbCentroCusto, new java.awt.GridBagConstraints());

        rdbEvento.setText("Evento");
	pnlOrdenacao.add(rdbEvento, new java.awt.GridBagConstraints());

	// Both buttons start unselected, so a first click on Pesquisar without a choice shows the
	// selection error instead of searching.
	javax.swing.ButtonGroup grupoOrdenacao = new javax.swing.ButtonGroup();
	grupoOrdenacao.add(rdbCentroCusto);
	grupoOrdenacao.add(rdbEvento);

	java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;

	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
	add(pnlOrdenacao, gridBagConstraints);

	contatoButton1.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
	contatoButton1.setText("Pesquisar");
	contatoButton1.setMaximumSize(new java.awt.Dimension(130, 20));
	contatoButton1.setMinimumSize(new java.awt.Dimension(130, 20));
	contatoButton1.setPreferredSize(new java.awt.Dimension(130, 20));
	contatoButton1.addActionListener(new java.awt.event.ActionListener() {

	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		contatoButton1ActionPerformed(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
	add(contatoButton1, gridBagConstraints);

    }

    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {
	pesquisaAvancada();
    }

    /**
     * Runs the search for the selected radio button; the two buttons are grouped, so only one can
     * be on at a time.
     */
    private void pesquisaAvancada() {

	if (rdbCentroCusto.isSelected()) {

	    findCentroCusto();

	} else if (rdbEvento.isSelected()) {

	    findEvento();

	} else {
	    DialogsHelper.showError("Primeiro, selecione uma opção. ");
	}
    }

    private void findCentroCusto() {

	try {
	    // findOne opens a picker over the cost center DAO. A null result skips the service call
	    // and leaves the dialog open.
	    CentroCusto cc = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());

	    if (cc != null) {

		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("centroCusto", cc);

		// The service answer replaces the shared list before the empty check, so an empty or null
		// answer still overwrites any earlier result.
		retorno = (List) ServiceFactory.getServiceParametrizacaoCtbFolhaPagamento().execute(request, "findParametrizacaoPorCentroCusto");

		if ((retorno == null) || (retorno.isEmpty())) {
		    // Thrown only to reach the catch below, which logs the message, shows it and keeps the
		    // dialog open for another pick.
		    throw new ExceptionService("Nenhuma parametrização encontrada.");
		}
		// Disposing ends the modal wait in showDialogs, which then returns the list stored just
		// above.
		dispose();
	    }
	} catch (ExceptionService ex) {
	    logger.error(ex.getMessage(), ex);
	    DialogsHelper.showError("Erro ao fazer pesquisa Avançada. " + ex.getMessage());
	}

    }

    /**
     * Shows a separate new instance rather than this one. The call blocks until that instance is
     * disposed or closed, and its result reaches this method only through the static field.
     */
    public List showDialogs() {
	PesquisaAvancadaPainel painel = new PesquisaAvancadaPainel();
	painel.setSize(400, 250);
	painel.setLocationRelativeTo(null);
	painel.setModal(true);
	painel.setVisible(true);
	return retorno;
    }

    private void findEvento() {

	try {
	    // Same flow as findCentroCusto, except it picks a TipoCalculoEvento and sends it under the
	    // tipoCalculo key to findParametrizacaoPorEvento.
	    TipoCalculoEvento tp = (TipoCalculoEvento) FinderFrame.findOne(DAOFactory.getInstance().getDAOTipoCalculoEvento());

	    if (tp != null) {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("tipoCalculo", tp);
		retorno = (List) ServiceFactory.getServiceParametrizacaoCtbFolhaPagamento().execute(request, "findParametrizacaoPorEvento");

		if ((retorno == null) || (retorno.isEmpty())) {
		    throw new ExceptionService("Nenhuma parametrização encontrada.");
		}
		dispose();
	    }

	} catch (ExceptionService ex) {
	    logger.error(ex.getMessage(), ex);
	    DialogsHelper.showError("Erro ao efetuar Pesquisa Avançada: " + ex.getMessage());
	}
    }
}
