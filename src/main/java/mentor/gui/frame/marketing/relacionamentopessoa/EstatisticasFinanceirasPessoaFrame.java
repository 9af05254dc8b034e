/*
 * Displays one person's financial figures; it is filled only through setPessoa. setPessoa clears
 * every field and both tables, then asks the title DAO for the person's open titles. In one pass
 * it keeps only the receivable ones (pagRec 1) and sums their balances, then lists the person's
 * third-party cheques, newest due date first. The fields are disabled and both tables read-only,
 * so the panel only displays data; getTitulosSelecionados hands the titles picked in the first
 * table to callers such as the relationship screen's menu options.
 */
package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.marketing.relacionamentopessoa.model.ChequesTerceirosTableModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.TituloColunmMarkModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.TituloMarkTableModel;

import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

/**
 * Financial statistics of one person: the receivable titles still open, how many and how much of
 * them are overdue, and the oldest due date among the overdue ones; and the person's cheques.
 */
public class EstatisticasFinanceirasPessoaFrame extends ContatoPanel {

    private static final TLogger logger = TLogger.get(EstatisticasFinanceirasPessoaFrame.class);

    private ContatoIntegerTextField txtQtdeAbertos;
    private ContatoDoubleTextField txtValorAbertos;
    private ContatoIntegerTextField txtQtdeVencidos;
    private ContatoDoubleTextField txtValorVencidos;
    private ContatoIntegerTextField txtMaiorAtraso;
    private ContatoTable tblTitulos;
    private ContatoTable tblCheques;

    public EstatisticasFinanceirasPessoaFrame() {
        initComponents();
        tblTitulos.setModel(new TituloMarkTableModel(null));
        tblTitulos.setColumnModel(new TituloColunmMarkModel());
        tblTitulos.setReadOnly();
        tblCheques.setModel(new ChequesTerceirosTableModel(null));
        tblCheques.setColumnModel(new ChequesTerceirosColumnModel());
        tblCheques.setReadOnly();
    }

    /**
     * Empties every figure and both tables. setPessoa calls this first, so a null person or a
     * failed search never leaves the previous person's figures on screen.
     */
    public void clearDados() {
        txtQtdeAbertos.setInteger(null);
        txtValorAbertos.setDouble(null);
        txtQtdeVencidos.setInteger(null);
        txtValorVencidos.setDouble(null);
        txtMaiorAtraso.setInteger(null);
        tblTitulos.clear();
        tblCheques.clear();
    }

    public void setPessoa(Cliente cliente) {
        clearDados();
        if (cliente != null) {
            // getPessoa returns a Pessoa, so this calls the other overload, which clears again. A
            // client without a person leaves the panel cleared.
            setPessoa(cliente.getPessoa());
        }
    }

    public void setPessoa(Pessoa pessoa) {
        clearDados();
        if (pessoa == null) {
            return;
        }
        try {
            CoreRequestContext req = new CoreRequestContext();
            req.setAttribute("pessoa", pessoa);
            // The person goes to the search as the "pessoa" request attribute. Whatever the search
            // returns, the loop below keeps only titles with pagRec 1.
            List titulos = (List) DAOFactory.getInstance().getDAOTitulo().findTitulosEmAberto(req);
            List<Titulo> receber = new ArrayList<>();
            int qtdeVencidos = 0;
            double valorAbertos = 0.0;
            double valorVencidos = 0.0;
            Date hoje = new Date();
            // hoje keeps the clock time for the day count below, while inicioHoje, from
            // DateUtil.dataSemHora, is the cut that decides whether a title is overdue.
            Date inicioHoje = DateUtil.dataSemHora(hoje);
            Date vencimentoMaisAntigo = null;
            for (Object o : titulos) {
                Titulo t = (Titulo) o;
                // A null pagRec is skipped along with every value other than 1, so only receivable
                // titles count toward any figure or reach the table.
                if (t.getPagRec() == null || t.getPagRec() != 1) {
                    continue;
                }
                receber.add(t);
                // The balance counts when present, otherwise the title's full value: a title of
                // 500 with balance 200 adds 200, and with no balance it adds 500.
                double saldo = t.getValorSaldo() != null ? t.getValorSaldo() : t.getValor();
                valorAbertos += saldo;
                // A title without a due date counts as open but never as overdue.
                if (t.getDataVencimento() != null && t.getDataVencimento().before(inicioHoje)) {
                    qtdeVencidos++;
                    valorVencidos += saldo;
                    if (vencimentoMaisAntigo == null || t.getDataVencimento().before(vencimentoMaisAntigo)) {
                        vencimentoMaisAntigo = t.getDataVencimento();
                    }
                }
            }
            txtQtdeAbertos.setInteger(receber.size());
            txtValorAbertos.setDouble(valorAbertos);
            txtQtdeVencidos.setInteger(qtdeVencidos);
            txtValorVencidos.setDouble(valorVencidos);
            // Gives whole days from the oldest overdue due date to now, truncated by integer
            // division: a due date of 1 March 00:00 and a current time of 10 March 15:00 give 9
            // days 15 hours, so 9. With no overdue title the result is 0.
            txtMaiorAtraso.setInteger(vencimentoMaisAntigo == null ? 0
                    : (int) ((hoje.getTime() - vencimentoMaisAntigo.getTime()) / (24L * 60 * 60 * 1000)));
            tblTitulos.addRows(receber, false);
            BaseCriteria bc = BaseCriteria.create(ChequeTerceiros.class);
            bc.and().equal("pessoa", pessoa);
            bc.descend("dataVencimento");
            // Cheques are searched by person, newest due date first. A failure here comes after
            // the figures and titles are already on screen.
            tblCheques.addRows(CoreService.executeSearch(bc), false);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os títulos em aberto da pessoa: " + ex.getMessage());
        }
    }

    /**
     * The open titles chosen in the table.
     */
    public List<Titulo> getTitulosSelecionados() {
        // Reads the titles table's selection at the moment of the call; nothing is searched again.
        return tblTitulos.getSelectedObjects();
    }

    private void initComponents() {
        txtQtdeAbertos = new ContatoIntegerTextField();
        txtValorAbertos = new ContatoDoubleTextField();
        txtQtdeVencidos = new ContatoIntegerTextField();
        txtValorVencidos = new ContatoDoubleTextField();
        txtMaiorAtraso = new ContatoIntegerTextField();
        tblTitulos = new ContatoTable();
        tblCheques = new ContatoTable();

        setLayout(new GridBagLayout());
        // Row 0 holds the labels and row 1 the fields, one grid column per figure from 0 to 4; the
        // tables below span those five columns.
        addCampo("Títulos em aberto", txtQtdeAbertos, 0);
        addCampo("Valor em aberto", txtValorAbertos, 1);
        addCampo("Títulos vencidos", txtQtdeVencidos, 2);
        addCampo("Valor vencido", txtValorVencidos, 3);
        addCampo("Maior atraso (dias)", txtMaiorAtraso, 4);

        JScrollPane scroll = new JScrollPane(tblTitulos);
        scroll.setBorder(BorderFactory.createTitledBorder("Títulos a receber em aberto"));
        scroll.setMinimumSize(new Dimension(500, 150));
        scroll.setPreferredSize(new Dimension(500, 150));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 5;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        add(scroll, c);
        scroll = new JScrollPane(tblCheques);
        scroll.setBorder(BorderFactory.createTitledBorder("Cheques de terceiros"));
        scroll.setMinimumSize(new Dimension(500, 100));
        scroll.setPreferredSize(new Dimension(500, 100));
        // The clone keeps the width, fill, weights and insets of the titles table; only the row
        // changes, to 3.
        c = (GridBagConstraints) c.clone();
        c.gridy = 3;
        add(scroll, c);
    }

    private void addCampo(String texto, javax.swing.JComponent campo, int x) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        // The fields are disabled because they only show computed figures.
        campo.setEnabled(false);
        campo.setMinimumSize(new Dimension(100, 18));
        campo.setPreferredSize(new Dimension(100, 18));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(label, c);
        c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(campo, c);
    }
}
