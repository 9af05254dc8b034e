/*
 * Maps one row of PARA_FINAN_FOLHA_TIPO_FOLHA, pairing a TipoCalculo, held in the field tipoFolha
 * and column ID_TIPO_FOLHA, with the ParametrizacaoFinanceiraFolha it belongs to. Both links are
 * many-to-one and loaded lazily, so reading them needs an open persistence context unless they
 * were already loaded. Identity comes from the sequence-generated key only.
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
@Table(name = "PARA_FINAN_FOLHA_TIPO_FOLHA")
public class ParamFinanFolhaTipoFolha implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARA_FINAN_FOLHA_TIPO_FOLHA")
    @SequenceGenerator(name = "GEN_PARA_FINAN_FOLHA_TIPO_FOLHA", sequenceName = "GEN_PARA_FINAN_FOLHA_TIPO_FOLHA", allocationSize = 1)
    @Column(name = "ID_PARA_FINAN_FOLHA_TIPO_FOLHA")
    private Long identificador;

    /**
     * Lazy loading means getTipoFolha may return an uninitialised proxy whose own fields are read
     * from the database on first use.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_FOLHA")
    private TipoCalculo tipoFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO")
    private ParametrizacaoFinanceiraFolha parametrizacao;

    public ParamFinanFolhaTipoFolha() {
    }

    /**
     * Builds a row from a chosen TipoCalculo; the parent parametrization still has to be set
     * before saving for ID_PARAMETRIZACAO to be written.
     */
    public ParamFinanFolhaTipoFolha(TipoCalculo tipoFolha) {
        this.tipoFolha = tipoFolha;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoCalculo getTipoFolha() {
        return tipoFolha;
    }

    public void setTipoFolha(TipoCalculo tipoFolha) {
        this.tipoFolha = tipoFolha;
    }

    public ParametrizacaoFinanceiraFolha getParametrizacao() {
        return parametrizacao;
    }

    public void setParametrizacao(ParametrizacaoFinanceiraFolha parametrizacao) {
        this.parametrizacao = parametrizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParamFinanFolhaTipoFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamFinanFolhaTipoFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null and the key's hash afterwards, so an unsaved instance
        // held in a hash-based set lands in a different bucket once it is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
