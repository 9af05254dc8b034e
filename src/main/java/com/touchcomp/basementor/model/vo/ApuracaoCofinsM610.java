/*
 * Maps a row of APURACAO_COFINS_M610 that carries a total contribution value and a many-to-one
 * link to an ApuracaoCofinsM600. It uses the same join column name as ApuracaoCofinsM605. Identity
 * rests only on the sequence-generated id.
 */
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
@Table(name = "APURACAO_COFINS_M610")
public class ApuracaoCofinsM610 implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_COFINS_M610")
    @SequenceGenerator(name = "GEN_APURACAO_COFINS_M610", sequenceName = "GEN_APURACAO_COFINS_M610", allocationSize = 1)
    @Column(name = "ID_APURACAO_COFINS_M610")
    private Long identificador;

    private Double valorTotalContribuicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_COFINS_M600")
    private ApuracaoCofinsM600 apuracaoCofinsM600;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorTotalContribuicao() {
        return valorTotalContribuicao;
    }

    public void setValorTotalContribuicao(Double valorTotalContribuicao) {
        this.valorTotalContribuicao = valorTotalContribuicao;
    }

    public ApuracaoCofinsM600 getApuracaoCofinsM600() {
        return apuracaoCofinsM600;
    }

    public void setApuracaoCofinsM600(ApuracaoCofinsM600 apuracaoCofinsM600) {
        this.apuracaoCofinsM600 = apuracaoCofinsM600;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because comparison is by id only, a managed row and a detached copy with the same id
        // count as equal even if their other fields differ.
        if (!(obj instanceof ApuracaoCofinsM610) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoCofinsM610) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 while the id is null. Once the sequence has assigned an id,
        // it returns that id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
