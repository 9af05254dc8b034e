/*
 * Links one TipoPlanoSaude to one CadastroPlanoSaude as a row of TIPO_PLANO_CADASTRO_PLANO, each
 * side held as a lazily loaded many-to-one reference. The link row has its own sequence key, and
 * equality and hashing look only at that key, never at the two referenced objects.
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
@Table(name = "TIPO_PLANO_CADASTRO_PLANO")
public class TipoPlanoCadastroPlano implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_PLANO_CADASTRO_PLANO")
    @SequenceGenerator(name = "GEN_TIPO_PLANO_CADASTRO_PLANO", sequenceName = "GEN_TIPO_PLANO_CADASTRO_PLANO", allocationSize = 1)
    @Column(name = "ID_TIPO_PLANO_CADASTRO_PLANO")
    private Long identificador;

    /**
     * Loaded on first access rather than with this row, so reading it after the persistence
     * context closes can fail. The foreign key sits in column ID_TIPO_PLANO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PLANO")
    private TipoPlanoSaude tipoPlano;

    /**
     * Loads lazily in the same way as tipoPlano, keyed by column ID_CADASTRO_PLANO_SAUDE; many
     * link rows may point to one plan record.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CADASTRO_PLANO_SAUDE")
    private CadastroPlanoSaude cadastroPlanoSaude;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoPlanoSaude getTipoPlano() {
        return tipoPlano;
    }

    public void setTipoPlano(TipoPlanoSaude tipoPlano) {
        this.tipoPlano = tipoPlano;
    }

    public CadastroPlanoSaude getCadastroPlanoSaude() {
        return cadastroPlanoSaude;
    }

    public void setCadastroPlanoSaude(CadastroPlanoSaude cadastroPlanoSaude) {
        this.cadastroPlanoSaude = cadastroPlanoSaude;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoPlanoCadastroPlano) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoPlanoCadastroPlano) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes only the key, so it never touches the lazy references and cannot trigger a load.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
