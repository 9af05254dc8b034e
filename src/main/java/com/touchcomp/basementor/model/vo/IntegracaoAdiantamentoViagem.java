/*
 * Maps INTEGRACAO_ADIAN_VIAGEM, a record with a start date and an end date that owns a list of
 * IntegAdiantViagemAdiantViagem children. The children are saved, updated and deleted through this
 * entity by cascade. Identity comes from the generated key only.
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
@Table(name = "INTEGRACAO_ADIAN_VIAGEM")
public class IntegracaoAdiantamentoViagem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEGRACAO_ADIAN_VIAGEM")
    @SequenceGenerator(name = "GEN_INTEGRACAO_ADIAN_VIAGEM", sequenceName = "GEN_INTEGRACAO_ADIAN_VIAGEM", allocationSize = 1)
    @Column(name = "ID_INTEGRACAO_ADIAN_VIAGEM")
    private Long identificador;

    /**
     * The foreign key belongs to the child's integracaoAdiantamentoViagem field, so a child added
     * here is linked only if that field also points back to this instance. orphanRemoval deletes a
     * child's row once the child leaves the list.
     */
    @OneToMany(mappedBy = "integracaoAdiantamentoViagem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<IntegAdiantViagemAdiantViagem> adiantamentoViagem = new ArrayList<>();

    /**
     * DATE keeps only the calendar day, so any time of day on dataFinal or dataInicial is dropped
     * when saved. Neither date is checked against the other here.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<IntegAdiantViagemAdiantViagem> getAdiantamentoViagem() {
        return adiantamentoViagem;
    }

    public void setAdiantamentoViagem(List<IntegAdiantViagemAdiantViagem> adiantamentoViagem) {
        // Swaps the whole list reference. The default empty ArrayList keeps getAdiantamentoViagem
        // non-null unless null is passed here.
        this.adiantamentoViagem = adiantamentoViagem;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntegracaoAdiantamentoViagem) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegracaoAdiantamentoViagem) obj).getIdentificador());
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
