/*
 * Maps table VALOR_FICHA_TEC_ROT_PRODU to an entity storing a chave of up to 250 characters with a
 * valor and a valorObrigatorio of up to 100 characters each. Each row is attached to a
 * FichaTecRoteiroProducao through a lazy many-to-one key. Equality and hashing use only the
 * sequence id, and toString prints it.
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
@Table(name = "VALOR_FICHA_TEC_ROT_PRODU")
public class ValorFichaTecRotProducao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VALOR_FICHA_TEC_ROT_PRODU")
    @SequenceGenerator(name = "GEN_VALOR_FICHA_TEC_ROT_PRODU", sequenceName = "GEN_VALOR_FICHA_TEC_ROT_PRODU", allocationSize = 1)
    @Column(name = "ID_VALOR_FICHA_TEC_ROT_PRODU")
    private Long identificador;

    @Column(length = 250)
    private String chave;

    /**
     * The field is named fichaTecRotProducao but is typed FichaTecRoteiroProducao and joined on
     * ID_FICHA_TEC_ROT_PRODUCAO. JPQL queries refer to it by the field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FICHA_TEC_ROT_PRODUCAO")
    private FichaTecRoteiroProducao fichaTecRotProducao;

    @Column(length = 100)
    private String valor;

    /**
     * Stored as text of up to 100 characters, not as a Short flag.
     */
    @Column(length = 100)
    private String valorObrigatorio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public FichaTecRoteiroProducao getFichaTecRotProducao() {
        return fichaTecRotProducao;
    }

    public void setFichaTecRotProducao(FichaTecRoteiroProducao fichaTecRotProducao) {
        this.fichaTecRotProducao = fichaTecRotProducao;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getValorObrigatorio() {
        return valorObrigatorio;
    }

    public void setValorObrigatorio(String valorObrigatorio) {
        this.valorObrigatorio = valorObrigatorio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false as soon as this id is null, before the other object is examined. Two
        // unsaved instances with the same chave and valor are therefore still different.
        if (!(obj instanceof ValorFichaTecRotProducao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ValorFichaTecRotProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and a null id gives 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
