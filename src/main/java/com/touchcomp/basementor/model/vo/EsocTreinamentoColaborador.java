/*
 * Maps table ESOC_TREIN_COLABORADOR, whose rows hold a sequence-generated id and a lazy reference
 * to an EsocTabelaProcessoOrigem. Equality, hashing and text follow the id, so an unsaved row
 * equals only itself and prints "null".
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
@Table(name = "ESOC_TREIN_COLABORADOR")
public class EsocTreinamentoColaborador implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_ESOC_TREIN_COLABORADOR supplies one id per insert, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_TREIN_COLABORADOR")
    @SequenceGenerator(name = "GEN_ESOC_TREIN_COLABORADOR", sequenceName = "GEN_ESOC_TREIN_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_ESOC_TREIN_COLABORADOR")
    private Long identificador;

    /**
     * References an EsocTabelaProcessoOrigem row through column ID_ESOC_TREINAMENTO. The row is
     * loaded lazily on first access, so it must be read while the persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_TREINAMENTO")
    private EsocTabelaProcessoOrigem esocTreinamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EsocTabelaProcessoOrigem getEsocTreinamento() {
        return esocTreinamento;
    }

    public void setEsocTreinamento(EsocTabelaProcessoOrigem esocTreinamento) {
        this.esocTreinamento = esocTreinamento;
    }

    /**
     * Compares ids only; the referenced row plays no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocTreinamentoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocTreinamentoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Id 12 gives "12".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
