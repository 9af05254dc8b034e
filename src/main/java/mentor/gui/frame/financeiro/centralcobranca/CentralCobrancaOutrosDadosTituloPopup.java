package mentor.gui.frame.financeiro.centralcobranca;

import com.touchcomp.basementor.model.vo.Titulo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * Shows, for the titles chosen in the collection centre, the data its grid does not: the
 * person, dates, value and balance, representative and observation of each title.
 */
public class CentralCobrancaOutrosDadosTituloPopup extends JDialog {

    private static final String[] COLUNAS = {"Id. Título", "Pessoa", "Emissão", "Vencimento", "Valor", "Saldo", "Representante", "Observação"};

    public CentralCobrancaOutrosDadosTituloPopup() {
        super(MainFrame.getInstance(), "Outros Dados dos Títulos", true);
    }

    public void showDialog(List<Titulo> titulos) {
        DefaultTableModel model = new DefaultTableModel(COLUNAS, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }

            @Override
            public Class<?> getColumnClass(int column) {
                switch (column) {
                    case 0:
                        return Long.class;
                    case 2:
                    case 3:
                        return Date.class;
                    case 4:
                    case 5:
                        return Double.class;
                }
                return String.class;
            }
        };
        for (Titulo t : titulos) {
            model.addRow(new Object[]{t.getIdentificador(),
                t.getPessoa() != null ? t.getPessoa().getNome() : null,
                t.getDataEmissao(), t.getDataVencimento(), t.getValor(), t.getValorSaldo(),
                t.getRepresentante() != null ? t.getRepresentante().toString() : null,
                t.getObservacao()});
        }
        JButton btnFechar = new JButton("Fechar");
        btnFechar.addActionListener(e -> dispose());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnFechar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        setSize(900, 400);
        setLocationRelativeTo(null);
        setVisible(true);
    }
}
