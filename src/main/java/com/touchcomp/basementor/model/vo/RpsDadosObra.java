/*
 * Stores the construction-work details attached to an Rps: text identifiers, a lazily referenced
 * CadastroNacionalObra, two Short codes and an owned Endereco. The address is cascaded with this
 * row, while the registry entry is only referenced. Removing this row therefore deletes its
 * address but leaves the CadastroNacionalObra untouched. Equality and hashing follow the generated
 * id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "RPS_DADOS_OBRA")
public class RpsDadosObra implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert fetches one sequence value, so ids come from the database
     * one by one.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RPS_DADOS_OBRA")
    @SequenceGenerator(name = "GEN_RPS_DADOS_OBRA", sequenceName = "GEN_RPS_DADOS_OBRA", allocationSize = 1)
    @Column(name = "ID_RPS_DADOS_OBRA")
    private Long identificador;

    @Column(length = 100)
    private String artObra;

    /**
     * Many rows may point to the same CadastroNacionalObra. The mapping has no cascade, so under
     * JPA rules the referenced entity must already be persistent, or the field null, when this row
     * is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CADASTRO_NACIONAL_OBRA")
    private CadastroNacionalObra cadastroNacionalObra;

    @Column(length = 100)
    private String codigoObra;

    /**
     * CascadeType.ALL ties the address's lifecycle to this row: saving, merging or removing the
     * obra does the same to the Endereco whose key sits in ID_ENDERECO_OBRA.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_ENDERECO_OBRA")
    private Endereco enderecoObra;

    /**
     * This field and tipoObraConstrucao are boxed Shorts mapped to default-named columns, so null
     * stays distinct from 0.
     */
    private Short informarDadosObra;

    /**
     * Kept as text of up to 100 characters, so leading zeros and separators are stored exactly as
     * entered.
     */
    @Column(length = 100)
    private String inscricaoImobiliaria;

    private Short tipoObraConstrucao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getArtObra() {
        return artObra;
    }

    public void setArtObra(String artObra) {
        this.artObra = artObra;
    }

    public CadastroNacionalObra getCadastroNacionalObra() {
        return cadastroNacionalObra;
    }

    public void setCadastroNacionalObra(CadastroNacionalObra cadastroNacionalObra) {
        this.cadastroNacionalObra = cadastroNacionalObra;
    }

    public String getCodigoObra() {
        return codigoObra;
    }

    public void setCodigoObra(String codigoObra) {
        this.codigoObra = codigoObra;
    }

    public Endereco getEnderecoObra() {
        return enderecoObra;
    }

    public void setEnderecoObra(Endereco enderecoObra) {
        this.enderecoObra = enderecoObra;
    }

    public Short getInformarDadosObra() {
        return informarDadosObra;
    }

    public void setInformarDadosObra(Short informarDadosObra) {
        this.informarDadosObra = informarDadosObra;
    }

    public String getInscricaoImobiliaria() {
        return inscricaoImobiliaria;
    }

    public void setInscricaoImobiliaria(String inscricaoImobiliaria) {
        this.inscricaoImobiliaria = inscricaoImobiliaria;
    }

    public Short getTipoObraConstrucao() {
        return tipoObraConstrucao;
    }

    public void setTipoObraConstrucao(Short tipoObraConstrucao) {
        this.tipoObraConstrucao = tipoObraConstrucao;
    }

    /**
     * Equal only to itself or to another RpsDadosObra with the same non-null id. Two unsaved
     * instances with matching fields still compare false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RpsDadosObra) || identificador == null) {
            return false;
        }
        return identificador.equals(((RpsDadosObra) obj).getIdentificador());
    }

    /**
     * The hash is 0 for a null id and becomes the id's hash after the first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id alone, for example "7", or "null" when unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
