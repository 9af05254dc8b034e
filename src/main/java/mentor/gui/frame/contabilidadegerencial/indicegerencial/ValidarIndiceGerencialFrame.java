/*
 * Read-only panel whose single entry point, processIndiceGerencial, scans each line's formula with
 * CompIndiceGerencial.PLANO_CONTA and groups matches by account code plus resolved cost-centre
 * code. Each distinct pair is looked up in the database once and counted on every occurrence, in a
 * ContaReferenciada holder. The holders become rows of the private seven-column
 * ContaReferenciadaTableModel, while a label shows the index's identifier and description.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial;

import com.touchcomp.basementor.model.impl.IndiceGerencialParams;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorservice.components.indicegerencial.CompIndiceGerencial;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import javax.swing.JPanel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.model.PlanoContGerValColumnModel;
import mentorcore.database.mentor.CoreBdUtil;

/**
 * Lista as contas gerenciais (e centros de custo) referenciadas nas formulas das linhas de um
 * indice gerencial, com o numero de vezes que cada uma aparece. Uma conta repetida e somada mais
 * de uma vez no indice; uma conta sem descricao nao existe no plano de contas gerencial.
 */
public class ValidarIndiceGerencialFrame extends JPanel {

    public ValidarIndiceGerencialFrame() {
        initComponents();
        // The model starts with a null list; rows arrive only through processIndiceGerencial.
        tblContas.setModel(new ContaReferenciadaTableModel(null));
        tblContas.setColumnModel(new PlanoContGerValColumnModel());
        tblContas.setReadWrite();
    }

    private void initComponents() {
        lblIndice = new contato.swing.ContatoLabel();
        jScrollPane1 = new contato.swing.ContatoScrollPane();
        tblContas = new contato.swing.ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIndice, gridBagConstraints);

        jScrollPane1.setViewportView(tblContas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);
    }

    /**
     * Monta a lista de contas referenciadas (PC{codigo;centro custo}) nas linhas do indice. Os nomes
     * genericos de centro de custo sao trocados pelo centro informado em centrosCusto, quando houver.
     */
    public void processIndiceGerencial(IndiceGerencial indice, List<IndiceGerencialParams.VarCentroCusto> centrosCusto) {
        lblIndice.setText(indice.getIdentificador() + " - " + indice.getDescricao());
        // LinkedHashMap keeps first-seen order, so rows follow the formulas; the key joins code
        // and centre with ";", so "123;" (no centre) and "123;10" count as separate rows.
        Map<String, ContaReferenciada> contas = new LinkedHashMap<>();
        for (LinhasIndiceGerencial l : indice.getLinhas()) {
            // A line with no expression is scanned as an empty string and contributes no matches.
            Matcher m = CompIndiceGerencial.PLANO_CONTA.matcher(l.getExpressao() == null ? "" : l.getExpressao());
            while (m.find()) {
                // Group 1 is taken as the account code and group 2 as the cost-centre name, which
                // may be absent.
                String codigo = m.group(1).trim();
                String centro = getCodigoCentroCusto(m.group(2), centrosCusto);
                String chave = codigo + ";" + (centro == null ? "" : centro);
                ContaReferenciada c = contas.get(chave);
                if (c == null) {
                    c = new ContaReferenciada();
                    c.codigo = codigo;
                    c.codigoCentroCusto = centro;
                    // Lookups run only when a key is first seen, not once per occurrence.
                    c.planoConta = findPlanoConta(codigo);
                    c.centroCusto = centro == null ? null : findCentroCusto(centro);
                    contas.put(chave, c);
                }
                // The count also rises on the first match, so an account used once shows 1.
                c.repeticoes++;
            }
        }
        tblContas.addRows(new ArrayList(contas.values()), false);
    }

    /**
     * A null or blank name means no cost centre. Otherwise the first variable whose name equals
     * the trimmed name and whose centre is set supplies that centre's code; with no such variable
     * the trimmed name itself is used as the code.
     */
    private String getCodigoCentroCusto(String nome, List<IndiceGerencialParams.VarCentroCusto> centrosCusto) {
        if (nome == null || nome.trim().isEmpty()) {
            return null;
        }
        if (centrosCusto != null) {
            for (IndiceGerencialParams.VarCentroCusto v : centrosCusto) {
                if (nome.trim().equals(v.getVariavel()) && v.getCentroCusto() != null) {
                    return v.getCentroCusto().getCodigo();
                }
            }
        }
        return nome.trim();
    }

    private PlanoContaGerencial findPlanoConta(String codigo) {
        // setMaxResults(1) keeps uniqueResult from failing when several accounts share a code; it
        // returns null when none match.
        return (PlanoContaGerencial) CoreBdUtil.getInstance().getSession()
                .createQuery("from PlanoContaGerencial p where p.codigo = :codigo")
                .setParameter("codigo", codigo).setMaxResults(1).uniqueResult();
    }

    private CentroCusto findCentroCusto(String codigo) {
        // Same lookup pattern as findPlanoConta, by cost-centre code.
        return (CentroCusto) CoreBdUtil.getInstance().getSession()
                .createQuery("from CentroCusto c where c.codigo = :codigo")
                .setParameter("codigo", codigo).setMaxResults(1).uniqueResult();
    }

    /**
     * One row of the table; codigo and codigoCentroCusto hold what the formula referenced, while
     * planoConta and centroCusto stay null when the lookup found nothing.
     */
    private static class ContaReferenciada {

        private String codigo;
        private String codigoCentroCusto;
        private PlanoContaGerencial planoConta;
        private CentroCusto centroCusto;
        private int repeticoes;
    }

    private static class ContaReferenciadaTableModel extends StandardTableModel {

        ContaReferenciadaTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 7;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Columns 0 and 3 hold Long identifiers, column 6 the Integer count, the rest text.
            switch (columnIndex) {
                case 0:
                case 3:
                    return Long.class;
                case 6:
                    return Integer.class;
                default:
                    return String.class;
            }
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ContaReferenciada c = (ContaReferenciada) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return c.planoConta != null ? c.planoConta.getIdentificador() : null;
                case 1:
                    return c.codigo;
                case 2:
                    // An account code with no match shows "Conta inexistente" here and a null
                    // identifier in column 0.
                    return c.planoConta != null ? c.planoConta.getDescricao() : "Conta inexistente";
                case 3:
                    return c.centroCusto != null ? c.centroCusto.getIdentificador() : null;
                case 4:
                    return c.codigoCentroCusto;
                case 5:
                    // A reference without a cost centre leaves the column blank; only a code whose
                    // lookup failed shows "Centro de custo inexistente".
                    if (c.codigoCentroCusto == null) {
                        return null;
                    }
                    return c.centroCusto != null ? c.centroCusto.getNome() : "Centro de custo inexistente";
                case 6:
                    return c.repeticoes;
            }
            return null;
        }
    }

    private contato.swing.ContatoScrollPane jScrollPane1;
    private contato.swing.ContatoLabel lblIndice;
    private contato.swing.ContatoTable tblContas;
}
