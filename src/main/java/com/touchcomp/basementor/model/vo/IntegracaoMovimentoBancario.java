/*
 * Maps INTEG_MOVIMENTO_BANCARIO, a parent record bounded by dataInicial and dataFinal that owns a
 * list of IntegracaoMovBancarioMovimento rows. The list is the inverse side of their
 * integracaoMovimentoBancario field, and cascading plus orphan removal tie each row's lifecycle to
 * this parent. Equality uses the sequence identificador only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "INTEG_MOVIMENTO_BANCARIO")
public class IntegracaoMovimentoBancario implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEG_MOVIMENTO_BANCARIO")
    @SequenceGenerator(name = "GEN_INTEG_MOVIMENTO_BANCARIO", sequenceName = "GEN_INTEG_MOVIMENTO_BANCARIO", allocationSize = 1)
    @Column(name = "ID_INTEG_MOVIMENTO_BANCARIO")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Because of mappedBy, the child's integracaoMovimentoBancario writes the foreign key, so a
     * child added here without that field set is saved with no parent. ALL cascades persist, merge
     * and remove to the children, and orphanRemoval deletes a child taken out of this list.
     */
    @OneToMany(mappedBy = "integracaoMovimentoBancario", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<IntegracaoMovBancarioMovimento> movimentosBancarios = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public List<IntegracaoMovBancarioMovimento> getMovimentosBancarios() {
        return movimentosBancarios;
    }

    public void setMovimentosBancarios(List<IntegracaoMovBancarioMovimento> movimentosBancarios) {
        this.movimentosBancarios = movimentosBancarios;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A parent with a null identificador equals only itself.
        if (!(obj instanceof IntegracaoMovimentoBancario) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegracaoMovimentoBancario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved and the id's hash afterwards, so the value changes on the first
        // save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
