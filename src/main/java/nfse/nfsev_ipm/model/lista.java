/*
 * Binds one lista element as twelve String children. JAXB writes each child verbatim when it is
 * non-null and omits it when it is null.
 */
package nfse.nfsev_ipm.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * No propOrder is declared, so this type does not itself pin the order in which the children are
 * written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lista")
public class lista {

    /**
     * Every field is a String, including those named for rates, quantities and amounts. This class
     * does no parsing or formatting, so the caller chooses the decimal separator and precision:
     * setting "2,50" sends exactly "2,50", and setting "2.50" sends "2.50".
     */
    @XmlElement(name = "aliquota_item_lista_servico")
    protected String aliquota_item_lista_servico;

    @XmlElement(name = "codigo_item_lista_servico")
    protected String codigo_item_lista_servico;

    @XmlElement(name = "codigo_local_prestacao_servico")
    protected String codigo_local_prestacao_servico;

    @XmlElement(name = "descritivo")
    protected String descritivo;

    @XmlElement(name = "situacao_tributaria")
    protected String situacao_tributaria;

    @XmlElement(name = "tributa_municipio_prestador")
    protected String tributa_municipio_prestador;

    @XmlElement(name = "unidade_codigo")
    protected String unidade_codigo;

    @XmlElement(name = "unidade_quantidade")
    protected String unidade_quantidade;

    @XmlElement(name = "unidade_valor_unitario")
    protected String unidade_valor_unitario;

    @XmlElement(name = "valor_deducao")
    protected String valor_deducao;

    @XmlElement(name = "valor_issrf")
    protected String valor_issrf;

    @XmlElement(name = "valor_tributavel")
    protected String valor_tributavel;

    /**
     * Like every setter here, this stores the reference unchanged. An empty string is still
     * written as an empty element, while null drops the element entirely.
     */
    public void setAliquota_item_lista_servico(String value) {
        this.aliquota_item_lista_servico = value;
    }

    public void setCodigo_item_lista_servico(String value) {
        this.codigo_item_lista_servico = value;
    }

    public void setCodigo_local_prestacao_servico(String value) {
        this.codigo_local_prestacao_servico = value;
    }

    public void setDescritivo(String value) {
        this.descritivo = value;
    }

    public void setSituacao_tributaria(String value) {
        this.situacao_tributaria = value;
    }

    public void setTributa_municipio_prestador(String value) {
        this.tributa_municipio_prestador = value;
    }

    public void setUnidade_codigo(String value) {
        this.unidade_codigo = value;
    }

    public void setUnidade_quantidade(String value) {
        this.unidade_quantidade = value;
    }

    public void setUnidade_valor_unitario(String value) {
        this.unidade_valor_unitario = value;
    }

    /**
     * Nothing in this class links valor_deducao, valor_issrf and valor_tributavel to each other or
     * to the unit fields; each is sent exactly as it was set.
     */
    public void setValor_deducao(String value) {
        this.valor_deducao = value;
    }

    public void setValor_issrf(String value) {
        this.valor_issrf = value;
    }

    public void setValor_tributavel(String value) {
        this.valor_tributavel = value;
    }
}
