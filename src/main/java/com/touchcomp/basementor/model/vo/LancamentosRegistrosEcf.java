package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "LANCAMENTOS_REGISTROS_ECF")
public class LancamentosRegistrosEcf implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANCAMENTOS_REGISTROS_ECF")
    @SequenceGenerator(name = "GEN_LANCAMENTOS_REGISTROS_ECF", sequenceName = "GEN_LANCAMENTOS_REGISTROS_ECF", allocationSize = 1)
    @Column(name = "ID_LANCAMENTOS_REGISTROS_ECF")
    private Long identificador;

    @Column(length = 100)
    private String itemParteB;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_TABELA_DINAMICA")
    private SecfTabelaDinamica itemTabelaDinamica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getItemParteB() {
        return itemParteB;
    }

    public void setItemParteB(String itemParteB) {
        this.itemParteB = itemParteB;
    }

    public SecfTabelaDinamica getItemTabelaDinamica() {
        return itemTabelaDinamica;
    }

    public void setItemTabelaDinamica(SecfTabelaDinamica itemTabelaDinamica) {
        this.itemTabelaDinamica = itemTabelaDinamica;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LancamentosRegistrosEcf) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancamentosRegistrosEcf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
