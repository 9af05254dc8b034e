/*
 * Supplies read-only cells for a table of EsocItemS1020 rows, each tied to one source record. The
 * source can be a vacation, a payroll movement, a termination, a complementary termination or the
 * end of non-employee work. getValueAt hands each column to a helper that tests these references
 * in that fixed order, so the first non-null one decides the result. The pension column instead
 * scans the source's rubrics for the alimony eSocial code.
 */
package mentor.gui.frame.rh.eventosesocial.fechamentofolha.model;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.vo.EsocItemS1020;
import com.touchcomp.basementor.model.vo.Rubricas1210;
import com.touchcomp.basementor.model.vo.Rubricas2299;
import com.touchcomp.basementor.model.vo.RubricasFerias;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EsocS1020TableModel extends StandardTableModel {

    public EsocS1020TableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column; both arrays must keep five entries to match getColumnCount and
     * EsocS1020ColumnModel.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    Class[] types = new Class[]{String.class, Date.class, Double.class, Double.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocItemS1020 vo = (EsocItemS1020) getObjects().get(rowIndex);

        // Column indexes follow EsocS1020ColumnModel, and any other index falls through to null.
        switch (columnIndex) {
            case 0:
                return getTipoMovimento(vo);
            case 1:
                return getDataPagamento(vo);
            case 2:
                return getValorIrrf(vo);
            case 3:
                return getValorPensao(vo);
            case 4:
                return vo.getEsocS1020().getObservacao();
        }
        return null;
    }

    /**
     * Vacation is tested first, so an item that has both a vacation and a payroll reference is
     * labelled FERIAS. The final text is returned only when no reference is set.
     */
    private String getTipoMovimento(EsocItemS1020 vo) {
        if (vo.getFeriasColaborador() != null) {
            return "FERIAS";
        } else if (vo.getMovimentoFolha() != null) {
            return vo.getMovimentoFolha().getAberturaPeriodo().getTipoCalculo().getDescricao().toUpperCase();
        } else if (vo.getRescisao() != null) {
            return "RESCISAO";
        } else if (vo.getRescisaoComplementar() != null) {
            return "RESCISAO COMPLEMENTAR";
        } else if (vo.getTerminoTrabSemVinculo() != null) {
            return "TERMINO TSV";
        }
        return "ENTIDADE NÃO IMPLEMENTADA";
    }

    /**
     * Uses the same precedence as getTipoMovimento, and returns null when no source reference is
     * set.
     */
    private Date getDataPagamento(EsocItemS1020 vo) {
        if (vo.getFeriasColaborador() != null) {
            return vo.getFeriasColaborador().getDataPagamento();
        } else if (vo.getMovimentoFolha() != null) {
            return vo.getMovimentoFolha().getAberturaPeriodo().getDataPagamento();
        } else if (vo.getRescisao() != null) {
            return vo.getRescisao().getDataPagamento();
        } else if (vo.getRescisaoComplementar() != null) {
            return vo.getRescisaoComplementar().getDataPagamento();
        } else if (vo.getTerminoTrabSemVinculo() != null) {
            return vo.getTerminoTrabSemVinculo().getDataPagamento();
        }
        return null;
    }

    /**
     * Returns the date each source refers to: vacation start, period end, termination leave date,
     * complementary termination payment date, or non-employee end date.
     */
    private Object getDataOcorrencia(EsocItemS1020 vo) {
        if (vo.getFeriasColaborador() != null) {
            return vo.getFeriasColaborador().getDataGozoInicial();
        } else if (vo.getMovimentoFolha() != null) {
            return vo.getMovimentoFolha().getAberturaPeriodo().getDataFinal();
        } else if (vo.getRescisao() != null) {
            return vo.getRescisao().getDataAfastamento();
        } else if (vo.getRescisaoComplementar() != null) {
            return vo.getRescisaoComplementar().getDataPagamento();
        } else if (vo.getTerminoTrabSemVinculo() != null) {
            return vo.getTerminoTrabSemVinculo().getDataTermino();
        }
        return null;
    }

    /**
     * For vacation it adds the two net amounts and rounds to 2 decimals; for example, 1000.454 +
     * 200.1 gives 1200.55. Complementary terminations, and items with no source, give 0.0.
     */
    private Double valorLiquido(EsocItemS1020 vo) {
        if (vo.getFeriasColaborador() != null) {
            return ContatoFormatUtil.arrredondarNumero(vo.getFeriasColaborador().getVrLiquidoFerias() + vo.getFeriasColaborador().getVlrLiquidoAddDec(),2);
        } else if (vo.getMovimentoFolha() != null) {
            return vo.getMovimentoFolha().getVrSalarioLiquido();
        } else if (vo.getRescisao() != null) {
            return vo.getRescisao().getVlrLiquido();
        } else if (vo.getRescisaoComplementar() != null) {
            return Double.valueOf(0.0); //Sem campo para preenchimento
        } else if (vo.getTerminoTrabSemVinculo() != null) {
            return vo.getTerminoTrabSemVinculo().getTotalLiquido();
        }
        return Double.valueOf(0.0);
    }

    private Double getValorIrrf(EsocItemS1020 vo) {
        if (vo.getFeriasColaborador() != null) {
            return vo.getFeriasColaborador().getVrIrrfFerias();
        } else if (vo.getMovimentoFolha() != null) {
            // Payroll IRRF adds the salary and 13th-salary withholding; for example, 120.0 + 30.0
            // gives 150.0.
            return vo.getMovimentoFolha().getVrIrrfSalario() + vo.getMovimentoFolha().getVrIrrf13Sal();

        } else if (vo.getRescisao() != null) {
            return vo.getRescisao().getVrlIrrf();
        } else if (vo.getRescisaoComplementar() != null) {
            return Double.valueOf(0.0); //Sem campo para preenchimento
        } else if (vo.getTerminoTrabSemVinculo() != null) {
            return Double.valueOf(0.0);//Sem campo para preenchimento
        }
        return Double.valueOf(0.0);
    }

    /**
     * Unlike the other helpers, the three rubric scans are not else-branches. If a vacation has no
     * alimony rubric, the search goes on to the payroll movement and then the termination. The
     * first matching rubric's value is returned.
     */
    private Object getValorPensao(EsocItemS1020 vo) {
        boolean achou = false;
        if (vo.getFeriasColaborador() != null) {
            for (RubricasFerias r : vo.getFeriasColaborador().getRubricasFerias()) {
                if (r.getTipoCalculo().getEsocRubricasFolhaPagamento().getCodigo().equals(ConstantsESocial.CODIGO_PENSAO_ALIMENTICIA)) {
                    return r.getValorRubrica();
                }
            }
        }
        if (vo.getMovimentoFolha() != null) {
            for (Rubricas1210 r : vo.getMovimentoFolha().getRubricas1210()) {
                if (r.getTipoCalculo().getEsocRubricasFolhaPagamento().getCodigo().equals(ConstantsESocial.CODIGO_PENSAO_ALIMENTICIA)) {
                    return r.getValorRubrica();
                }
            }
        }
        if (vo.getRescisao() != null) {
            for (Rubricas2299 r : vo.getRescisao().getRubricas()) {
                if (r.getTipoCalculo().getEsocRubricasFolhaPagamento().getCodigo().equals(ConstantsESocial.CODIGO_PENSAO_ALIMENTICIA)) {
                    return r.getValorRubrica();
                }
            }
        }
        // Every remaining path returns 0.0, the same result as finding no alimony rubric in any
        // scanned source.
        if (vo.getRescisaoComplementar() != null) {
            return 0.0; //Sem campo para preenchimento
        } else if (vo.getTerminoTrabSemVinculo() != null) {
            return 0.0;//Sem campo para preenchimento
        }
        return 0.0;
    }
}
